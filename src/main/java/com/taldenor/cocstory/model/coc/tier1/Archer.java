package com.taldenor.cocstory.model.coc.tier1;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Archer extends Troop {

	public Archer(Resources res, int tt) {
		// The first argument, 2, is unique; the second argument 1 is shared with the tier
		// packages.
		super(2, 1, res.getString(R.string.archer), tt, 1);
	}
}
