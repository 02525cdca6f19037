package com.taldenor.cocstory.model.coc.darkspells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class PoisonSpell extends Troop {

	public PoisonSpell(Resources res, int tt) {
		// The first argument, 22, is unique; 4 groups it with the other classes in this package.
		super(22, 4, res.getString(R.string.poison_spell), tt, 1);
	}
}
