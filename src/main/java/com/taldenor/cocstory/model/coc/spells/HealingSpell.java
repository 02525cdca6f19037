/*
 * Healing spell as a Troop in the SPELLS category, with its name from string resources, a
 * caller-given training time and a fixed 2.
 */
package com.taldenor.cocstory.model.coc.spells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class HealingSpell extends Troop {

	public HealingSpell(Resources res, int trainingTime) {
		super(TROOP_HEALING_SPELL, SPELLS, res.getString(R.string.healing_spell), trainingTime, 2);
	}
}
