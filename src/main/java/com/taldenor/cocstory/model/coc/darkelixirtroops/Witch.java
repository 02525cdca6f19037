package com.taldenor.cocstory.model.coc.darkelixirtroops;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Witch extends Troop {

	public Witch(Resources res, int tt) {
		// The first argument, 15, is unique; the second argument 2 matches every class in this
		// package.
		super(15, 2, res.getString(R.string.witch), tt, 12);
	}
}
