package com.taldenor.cocstory.model.coc.tier2;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Wizard extends Troop {

	public Wizard(Resources res, int tt) {
		// The first argument, 7, is unique; the second argument 1 matches the tier packages.
		super(7, 1, res.getString(R.string.wizard), tt, 4);
	}
}
