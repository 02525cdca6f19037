package com.taldenor.cocstory.model.coc.tier2;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.Troop;

public class WallBreaker extends Troop {

	public WallBreaker(Resources res, int tt) {
		// The first argument, 5, is unique; tt is passed through unchanged.
		super(5, 1, res.getString(R.string.wallbreaker), tt, 2);
	}
}
