/*
 * Adapter for a channel's playlists. One binder draws playlist rows with view type 10 and sends
 * taps to the item click listener, and the footer hooks add a footer row of type 12. Only the
 * footer hooks are overridden here.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.playlist;

import android.app.Activity;

import com.taldenor.cocstory.library.view.recyclerview.RecyclerListViewAdapter;
import com.taldenor.cocstory.library.view.recyclerview.listeners.RecyclerViewItemClickListener;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableFooterViewItem;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.ui.viewbinders.CommonViewBinder;
import com.taldenor.cocstory.ui.viewbinders.FooterBasicViewBinder;
import com.taldenor.cocstory.ui.viewbinders.PlayListItemBasicViewBinder;

import java.util.LinkedList;

public class PlayListAdapter extends RecyclerListViewAdapter {

    /**
     * Local view-type ids; rows and the footer get different values so each maps to its own
     * binder.
     */
    private static final int VIEW_TYPE_DEFAULT = 10;

    private static final int VIEW_TYPE_FOOTER = 12;

    public PlayListAdapter(Activity activity, LinkedList<DisplayableItem> list,
                           RecyclerViewItemClickListener itemClickListener) {
        super(activity.getLayoutInflater());
        setDataSet(list);
        mViewBinderManager.addViewBinder(new PlayListItemBasicViewBinder(VIEW_TYPE_DEFAULT, activity.getLayoutInflater(), itemClickListener));
    }

    @Override
    protected DisplayableItem getFooterItem() {
        return new DisplayableFooterViewItem();
    }

    @Override
    protected CommonViewBinder getFooterViewBinder() {
        return new FooterBasicViewBinder(mLayoutInflater, VIEW_TYPE_FOOTER);
    }
}
