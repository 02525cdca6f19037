package com.taldenor.cocstory.model.coc.darkelixirtroops;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class HogRider extends Troop {

	public HogRider(Resources res, int tt) {
		// Shares the second argument 2 with the other classes in this package; the first argument,
		// 12, is unique to this class.
		super(12, 2, res.getString(R.string.hogrider), tt, 5);
	}
}
