/*
 * Jump spell as a Troop in SPELLS, with its name from string resources, a caller-given training
 * time and a fixed 2.
 */
package com.taldenor.cocstory.model.coc.spells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class JumpSpell extends Troop {

	public JumpSpell(Resources res, int trainingTime) {
		super(TROOP_JUMP_SPELL, SPELLS, res.getString(R.string.jump_spell), trainingTime, 2);
	}

}
