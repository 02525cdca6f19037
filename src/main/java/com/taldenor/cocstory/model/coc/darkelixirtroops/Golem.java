package com.taldenor.cocstory.model.coc.darkelixirtroops;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Golem extends Troop {

	public Golem(Resources res, int tt) {
		// The first argument is unique to each unit class; the second is 2 for every class in this
		// package, and tt is passed through unchanged.
		super(14, 2, res.getString(R.string.golem), tt, 30);
	}
}
