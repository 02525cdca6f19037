/*
 * Builds the recycler adapter for a channel's playlist-item list. The constructor loads the given
 * list as the data set and registers a binder for playlist-item rows that reports taps to the item
 * click listener. The overridden hooks supply a channel header row and a footer row. The header
 * binder gets the channel id and the subscription-state listener kept in the two fields, so taps
 * in the header reach that listener.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.movies;

import android.app.Activity;

import com.taldenor.cocstory.library.view.recyclerview.RecyclerListViewAdapter;
import com.taldenor.cocstory.library.view.recyclerview.listeners.RecyclerViewItemClickListener;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableFooterViewItem;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.model.youtube.ActivityListHeaderViewItem;
import com.taldenor.cocstory.ui.viewbinders.ChannelItemHeaderViewBinder;
import com.taldenor.cocstory.ui.viewbinders.CommonViewBinder;
import com.taldenor.cocstory.ui.viewbinders.FooterBasicViewBinder;
import com.taldenor.cocstory.ui.viewbinders.PlaylistItemItemBasicViewBinder;
import com.google.api.services.youtube.model.Channel;

import java.util.LinkedList;

public class PlaylistItemListAdapter extends RecyclerListViewAdapter {

    private final String channelId;

    private final SubscribingStateClickListener clickListener;

    public PlaylistItemListAdapter(Activity activity, LinkedList<DisplayableItem> list,
                                   RecyclerViewItemClickListener itemClickListener,
                                   SubscribingStateClickListener stateClickListener,
                                   String channelId) {
        // The superclass gets the activity's inflater first; the binders below are built from the
        // inherited mLayoutInflater.
        super(activity.getLayoutInflater());
        setDataSet(list);
        this.channelId = channelId;
        this.clickListener = stateClickListener;
        mViewBinderManager.addViewBinder(new PlaylistItemItemBasicViewBinder(mLayoutInflater, CommonViewBinder.TYPE_PLAYLISTITEM, itemClickListener));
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
        // The header item wraps a new, empty Channel, so the item itself carries no channel
        // fields; the channel id reaches the header only through its binder.
        return new ActivityListHeaderViewItem(new Channel());
    }

}
