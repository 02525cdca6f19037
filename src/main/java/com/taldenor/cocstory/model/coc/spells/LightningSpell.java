package com.taldenor.cocstory.model.coc.spells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class LightningSpell extends Troop {

	public LightningSpell(Resources res, int tt) {
		// The first argument, 17, is the lowest in this package; the second argument is 3.
		super(17, 3, res.getString(R.string.lightning_spell), tt, 2);
	}
}
