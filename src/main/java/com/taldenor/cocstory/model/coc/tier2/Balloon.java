package com.taldenor.cocstory.model.coc.tier2;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Balloon extends Troop {

	public Balloon(Resources res, int tt) {
		// The first argument, 6, is unique; tier2 classes also pass 1 as the second argument.
		super(6, 1, res.getString(R.string.balloon), tt, 5);
	}
}
