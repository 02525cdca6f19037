package com.taldenor.cocstory.model.coc.darkelixirtroops;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class LavaHound extends Troop {

	public LavaHound(Resources res, int tt) {
		// Uses the highest first argument, 16, among the classes in this package; tt is passed
		// through unchanged.
		super(16, 2, res.getString(R.string.lava), tt, 30);
	}
}
