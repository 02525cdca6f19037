/*
 * Dragon as an elixir Troop, with its name from string resources, a caller-given training time and
 * a fixed 20.
 */
package com.taldenor.cocstory.model.coc.tier3;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Dragon extends Troop {

	public Dragon(Resources res, int trainingTime) {
		super(TROOP_DRAGON, UNIT_TYPE_ELIXIR, res.getString(R.string.dragon), trainingTime, 20);
	}
}
