package com.taldenor.cocstory.model.coc.tier2;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Giant extends Troop {

	public Giant(Resources res, int tt) {
		// The first argument is 4, the lowest in tier2; the second argument is 1.
		super(4, 1, res.getString(R.string.giant), tt, 5);
	}
}
