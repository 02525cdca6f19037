/*
 * Minion as a dark elixir Troop, with its name from string resources, a caller-given training time
 * and a fixed 2.
 */
package com.taldenor.cocstory.model.coc.darkelixirtroops;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Minion extends Troop {

	public Minion(Resources res, int trainingTime) {
		super(TROOP_MINION, UNIT_TYPE_DARK_ELIXIR, res.getString(R.string.minion), trainingTime, 2);
	}
}
