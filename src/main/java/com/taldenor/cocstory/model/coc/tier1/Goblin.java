package com.taldenor.cocstory.model.coc.tier1;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Goblin extends Troop {

	public Goblin(Resources res, int tt) {
		// The first argument, 3, is unique; the second argument 1 is shared with the tier
		// packages.
		super(3, 1, res.getString(R.string.goblin), tt, 1);
	}
}
