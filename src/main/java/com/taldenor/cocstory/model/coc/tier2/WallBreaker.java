/*
 * Wall Breaker as an elixir Troop, with its name from string resources, a caller-given training
 * time and a fixed 2.
 */
package com.taldenor.cocstory.model.coc.tier2;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class WallBreaker extends Troop {

	public WallBreaker(Resources res, int trainingTime) {
		super(TROOP_WALLBREAKER, UNIT_TYPE_ELIXIR, res.getString(R.string.wallbreaker), trainingTime, 2);
	}
}
