package com.taldenor.cocstory.model.coc.darkspells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class HasteSpell extends Troop {

	public HasteSpell(Resources res, int tt) {
		// The first argument, 24, is the highest of all unit classes; the second argument is 4, as
		// for the package.
		super(24, 4, res.getString(R.string.haste_spell), tt, 1);
	}
}
