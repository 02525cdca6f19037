/*
 * Recycler adapter for the subscription list. It uses the caller's item list as its data set and
 * draws every item with a single view binder registered for the basic subscription row type.
 */
package com.taldenor.cocstory.ui.main.youtube.tabs.subscription;

import android.app.Activity;

import com.taldenor.cocstory.library.view.recyclerview.RecyclerListViewAdapter;
import com.taldenor.cocstory.library.view.recyclerview.listeners.RecyclerViewItemClickListener;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.ui.viewbinders.CommonViewBinder;
import com.taldenor.cocstory.ui.viewbinders.SubscriptionItemBasicViewBinder;

import java.util.LinkedList;

public class SubscriptionListAdapter extends RecyclerListViewAdapter {
	public SubscriptionListAdapter(Activity activity,
	                               LinkedList<DisplayableItem> dataSet,
	                               RecyclerViewItemClickListener listener) {
		super(activity.getLayoutInflater());
		setDataSet(dataSet);
		// The listener goes into the binder, so row clicks reach whoever passed it to this
		// constructor.
		mViewBinderManager.addViewBinder(new SubscriptionItemBasicViewBinder(
				mLayoutInflater,
				CommonViewBinder.TYPE_SUBSCRIPTION_BASIC,
				listener));
	}
}
