/*
 * Valkyrie as a dark elixir Troop, with its name from string resources, a caller-given training
 * time and a fixed 8.
 */
package com.taldenor.cocstory.model.coc.darkelixirtroops;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Valkyrie extends Troop {

	public Valkyrie(Resources res, int trainingTime) {
		super(TROOP_VALKYRIE, UNIT_TYPE_DARK_ELIXIR, res.getString(R.string.valkyrie), trainingTime, 8);
	}
}
