/*
 * Poison spell as a Troop in the DARK_SPELLS category, with its name from string resources, a
 * caller-given training time and a fixed 1.
 */
package com.taldenor.cocstory.model.coc.darkspells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class PoisonSpell extends Troop {

	public PoisonSpell(Resources res, int trainingTime) {
		super(TROOP_POISON_SPELL, DARK_SPELLS, res.getString(R.string.poison_spell), trainingTime, 1);
	}
}
