/*
 * Goblin as an elixir Troop, with its name from string resources, a caller-given training time and
 * a fixed 1.
 */
package com.taldenor.cocstory.model.coc.tier1;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Goblin extends Troop {

	public Goblin(Resources res, int trainingTime) {
		super(TROOP_GOBLIN, UNIT_TYPE_ELIXIR, res.getString(R.string.goblin), trainingTime, 1);
	}
}
