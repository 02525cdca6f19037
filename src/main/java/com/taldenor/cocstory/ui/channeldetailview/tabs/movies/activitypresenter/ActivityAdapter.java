/*
 * Adapter for a channel's activity list. It takes the given list as its data set and registers one
 * binder for basic activity rows that forwards taps to the item click listener. The header hook
 * returns a channel header binder, built with the stored channel id and subscription-state
 * listener. The footer hook returns a footer binder, and each binder gets its CommonViewBinder
 * type constant.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.movies.activitypresenter;

import android.app.Activity;

import com.taldenor.cocstory.library.view.recyclerview.RecyclerListViewAdapter;
import com.taldenor.cocstory.library.view.recyclerview.listeners.RecyclerViewItemClickListener;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableFooterViewItem;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.model.youtube.ActivityListHeaderViewItem;
import com.taldenor.cocstory.ui.channeldetailview.tabs.movies.SubscribingStateClickListener;
import com.taldenor.cocstory.ui.viewbinders.ActivityItemBasicViewBinder;
import com.taldenor.cocstory.ui.viewbinders.ChannelItemHeaderViewBinder;
import com.taldenor.cocstory.ui.viewbinders.CommonViewBinder;
import com.taldenor.cocstory.ui.viewbinders.FooterBasicViewBinder;
import com.google.api.services.youtube.model.Channel;

import java.util.LinkedList;

public class ActivityAdapter extends RecyclerListViewAdapter {

    private final String channelId;

    private final SubscribingStateClickListener clickListener;

    public ActivityAdapter(Activity activity, LinkedList<DisplayableItem> list,
                           RecyclerViewItemClickListener itemClickListener,
                           SubscribingStateClickListener stateClickListener,
                           String channelId) {
        // Each binder here is created from the inherited mLayoutInflater, after the superclass has
        // been given the activity's inflater.
        super(activity.getLayoutInflater());
        setDataSet(list);
        this.channelId = channelId;
        this.clickListener = stateClickListener;
        mViewBinderManager.addViewBinder(new ActivityItemBasicViewBinder(mLayoutInflater, CommonViewBinder.TYPE_ACTIVITY_BASIC, itemClickListener));
    }

    @Override
    protected CommonViewBinder getFooterViewBinder() {
        return new FooterBasicViewBinder(mLayoutInflater, CommonViewBinder.TYPE_FOOTER);
    }

    @Override
    protected DisplayableItem getFooterItem() {
        return new DisplayableFooterViewItem();
    }

    @Override
    protected CommonViewBinder getHeaderViewBinder() {
        return new ChannelItemHeaderViewBinder(mLayoutInflater, CommonViewBinder.TYPE_HEADER, channelId, clickListener);
    }

    @Override
    protected DisplayableItem getHeaderItem() {
        // A new, empty Channel is wrapped as the header item; the header binder gets the channel
        // id separately through its constructor.
        return new ActivityListHeaderViewItem(new Channel());
    }

}
