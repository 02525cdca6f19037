/*
 * Builds the adapter for the channel list: it takes the activity's layout inflater, uses the given
 * list as its data set, and registers a single view binder of the basic channel type, which draws
 * the rows and passes row clicks on to the given listener.
 */
package com.taldenor.cocstory.ui.webdbchannels;

import android.app.Activity;

import com.taldenor.cocstory.library.view.recyclerview.RecyclerListViewAdapter;
import com.taldenor.cocstory.library.view.recyclerview.listeners.RecyclerViewItemClickListener;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.ui.viewbinders.CommonViewBinder;
import com.taldenor.cocstory.ui.viewbinders.ChannelItemBasicViewBinder;

import java.util.LinkedList;

public class ChannelListAdapter extends RecyclerListViewAdapter {
	public ChannelListAdapter(Activity activity, LinkedList<DisplayableItem> items, RecyclerViewItemClickListener clickListener) {
		super(activity.getLayoutInflater());
		
		setDataSet(items);

		mViewBinderManager.addViewBinder(new ChannelItemBasicViewBinder(mLayoutInflater, CommonViewBinder.TYPE_CHANNEL_BASIC, clickListener));
	}
}
