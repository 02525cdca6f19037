package com.taldenor.cocstory.model.coc.darkelixirtroops;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Valkyrie extends Troop {

	public Valkyrie(Resources res, int tt) {
		// The first argument, 13, must stay distinct from every other unit class; tt is passed
		// through unchanged.
		super(13, 2, res.getString(R.string.valkyrie), tt, 8);
	}
}
