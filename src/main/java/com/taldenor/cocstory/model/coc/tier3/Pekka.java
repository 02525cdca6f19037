/*
 * Pekka as an elixir Troop, with its name from string resources, a caller-given training time and
 * a fixed 25.
 */
package com.taldenor.cocstory.model.coc.tier3;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Pekka extends Troop {

	public Pekka(Resources res, int trainingTime) {
		super(TROOP_PEKKA, UNIT_TYPE_ELIXIR, res.getString(R.string.pekka), trainingTime, 25);
	}
}
