/*
 * Lava Hound as a dark elixir Troop, with its name from the lava string resource, a caller-given
 * training time and a fixed 30.
 */
package com.taldenor.cocstory.model.coc.darkelixirtroops;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class LavaHound extends Troop {

	public LavaHound(Resources res, int trainingTime) {
		super(TROOP_LAVAHOUND, UNIT_TYPE_DARK_ELIXIR, res.getString(R.string.lava), trainingTime, 30);
	}
}
