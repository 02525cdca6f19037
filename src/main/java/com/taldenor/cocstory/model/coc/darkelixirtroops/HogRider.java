/*
 * Hog Rider as a dark elixir Troop, with its name from string resources, a caller-given training
 * time and a fixed 5.
 */
package com.taldenor.cocstory.model.coc.darkelixirtroops;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class HogRider extends Troop {

	public HogRider(Resources res, int trainingTime) {
		super(TROOP_HOGRIDER, UNIT_TYPE_DARK_ELIXIR, res.getString(R.string.hogrider), trainingTime, 5);
	}
}
