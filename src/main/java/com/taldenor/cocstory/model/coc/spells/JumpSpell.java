package com.taldenor.cocstory.model.coc.spells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class JumpSpell extends Troop {

	public JumpSpell(Resources res, int tt) {
		// The first argument is 20; the second argument 3 is shared with this package.
		super(20, 3, res.getString(R.string.jump_spell), tt, 2);
	}

}
