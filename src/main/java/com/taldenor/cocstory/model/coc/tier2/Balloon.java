/*
 * Balloon as an elixir Troop, with its name from string resources, a caller-given training time
 * and a fixed 5.
 */
package com.taldenor.cocstory.model.coc.tier2;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Balloon extends Troop {

	public Balloon(Resources res, int trainingTime) {
		super(TROOP_BALLOON, UNIT_TYPE_ELIXIR, res.getString(R.string.balloon), trainingTime, 5);
	}
}
