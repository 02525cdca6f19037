package com.taldenor.cocstory.model.coc.tier1;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Barbarian extends Troop {

	public Barbarian(Resources res, int trainingTime) {
		// The resource key babarian is spelled this way.
		super(TROOP_BARBARIAN, UNIT_TYPE_ELIXIR, res.getString(R.string.babarian), trainingTime, 1);
	}
}
