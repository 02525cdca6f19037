package com.taldenor.cocstory.model.coc.spells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class HealingSpell extends Troop {

	public HealingSpell(Resources res, int tt) {
		// The first argument, 18, is unique; the second argument 3 matches the other spells in
		// this package.
		super(18, 3, res.getString(R.string.healing_spell), tt, 2);
	}
}
