package com.taldenor.cocstory.model.coc.tier3;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Pekka extends Troop {

	public Pekka(Resources res, int tt) {
		// The first argument, 10, is the highest among the tier classes; the second argument is 1.
		super(10, 1, res.getString(R.string.pekka), tt, 25);
	}
}
