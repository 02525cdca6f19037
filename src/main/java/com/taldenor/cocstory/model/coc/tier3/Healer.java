/*
 * Healer as an elixir Troop, with its name from string resources, a caller-given training time and
 * a fixed 14.
 */
package com.taldenor.cocstory.model.coc.tier3;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Healer extends Troop {

	public Healer(Resources res, int trainingTime) {
		super(TROOP_HEALER, UNIT_TYPE_ELIXIR, res.getString(R.string.healer), trainingTime, 14);
	}
}
