package com.taldenor.cocstory.model.coc.tier1;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Barbarian extends Troop {

	public Barbarian(Resources res, int tt) {
		// The first argument is 1; the resource key babarian is spelled this way.
		super(1, 1, res.getString(R.string.babarian), tt, 1);
	}
}
