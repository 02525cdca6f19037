package com.taldenor.cocstory.model.coc.tier3;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Healer extends Troop {

	public Healer(Resources res, int tt) {
		// The first argument is 8, the lowest in tier3; tt is passed through unchanged.
		super(8, 1, res.getString(R.string.healer), tt, 14);
	}
}
