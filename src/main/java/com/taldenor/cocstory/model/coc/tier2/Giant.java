/*
 * Giant as an elixir Troop, with its name from string resources, a caller-given training time and
 * a fixed 5.
 */
package com.taldenor.cocstory.model.coc.tier2;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Giant extends Troop {

	public Giant(Resources res, int trainingTime) {
		super(TROOP_GIANT, UNIT_TYPE_ELIXIR, res.getString(R.string.giant), trainingTime, 5);
	}
}
