/*
 * Wizard as an elixir Troop, with its name from string resources, a caller-given training time and
 * a fixed 4.
 */
package com.taldenor.cocstory.model.coc.tier2;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Wizard extends Troop {

	public Wizard(Resources res, int trainingTime) {
		super(TROOP_WIZARD, UNIT_TYPE_ELIXIR, res.getString(R.string.wizard), trainingTime, 4);
	}
}
