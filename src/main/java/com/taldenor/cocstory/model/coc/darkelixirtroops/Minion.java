package com.taldenor.cocstory.model.coc.darkelixirtroops;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Minion extends Troop {

	public Minion(Resources res, int tt) {
		// The first argument, 11, is the lowest in this package; the second argument 2 groups it
		// with its neighbours.
		super(11, 2, res.getString(R.string.minion), tt, 2);
	}
}
