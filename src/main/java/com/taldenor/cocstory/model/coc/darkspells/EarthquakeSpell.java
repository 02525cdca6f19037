package com.taldenor.cocstory.model.coc.darkspells;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class EarthquakeSpell extends Troop {

	public EarthquakeSpell(Resources res, int tt) {
		// Every class in this package passes 4 as the second argument; 23 is unique to this class.
		super(23, 4, res.getString(R.string.earthquake_spell), tt, 1);
	}
}
