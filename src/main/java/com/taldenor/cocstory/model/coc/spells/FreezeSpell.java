/*
 * Freeze spell as a Troop in the SPELLS category, with its name from string resources, a
 * caller-given training time and a fixed 2.
 */
package com.taldenor.cocstory.model.coc.spells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class FreezeSpell extends Troop {

	public FreezeSpell(Resources res, int trainingTime) {
		super(TROOP_FREEZE_SPELL, SPELLS, res.getString(R.string.freeze_spell), trainingTime, 2);
	}
}
