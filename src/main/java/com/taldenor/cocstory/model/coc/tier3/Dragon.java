package com.taldenor.cocstory.model.coc.tier3;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class Dragon extends Troop {

	public Dragon(Resources res, int tt) {
		// The first argument, 9, is unique; tier3 classes also pass 1 as the second argument.
		super(9, 1, res.getString(R.string.dragon), tt, 20);
	}
}
