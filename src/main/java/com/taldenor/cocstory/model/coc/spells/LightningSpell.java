/*
 * Lightning spell as a Troop in the SPELLS category, with its name from string resources, a
 * caller-given training time and a fixed 2.
 */
package com.taldenor.cocstory.model.coc.spells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class LightningSpell extends Troop {

	public LightningSpell(Resources res, int trainingTime) {
		super(TROOP_LIGHTNING_SPELL, SPELLS, res.getString(R.string.lightning_spell), trainingTime, 2);
	}
}
