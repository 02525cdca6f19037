package com.taldenor.cocstory.model.coc.spells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class RageSpell extends Troop {

	public RageSpell(Resources res, int trainingTime) {
		// The resource key rage_sepll is spelled this way.
		super(TROOP_RAGE_SPELL, SPELLS, res.getString(R.string.rage_sepll), trainingTime, 2);
	}
}
