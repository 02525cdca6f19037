package com.taldenor.cocstory.model.coc.spells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class RageSpell extends Troop {

	public RageSpell(Resources res, int tt) {
		// The first argument, 19, is unique; the resource key rage_sepll is spelled this way.
		super(19, 3, res.getString(R.string.rage_sepll), tt, 2);
	}
}
