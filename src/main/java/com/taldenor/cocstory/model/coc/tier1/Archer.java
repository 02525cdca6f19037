/*
 * Archer as an elixir Troop, with its name from string resources, a caller-given training time and
 * a fixed 1.
 */
package com.taldenor.cocstory.model.coc.tier1;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Archer extends Troop {

	public Archer(Resources res, int trainingTime) {
		super(TROOP_ARCHER, UNIT_TYPE_ELIXIR, res.getString(R.string.archer), trainingTime, 1);
	}
}
