package com.taldenor.cocstory.model.coc.spells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class FreezeSpell extends Troop {

	public FreezeSpell(Resources res, int tt) {
		// The spells in this package pass 3 as the second argument; 21 is unique to this class.
		super(21, 3, res.getString(R.string.freeze_spell), tt, 2);
	}
}
