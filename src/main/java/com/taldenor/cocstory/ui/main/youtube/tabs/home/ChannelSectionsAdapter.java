package com.taldenor.cocstory.ui.main.youtube.tabs.home;

import android.app.Activity;

import com.taldenor.cocstory.library.view.recyclerview.RecyclerListViewAdapter;
import com.taldenor.cocstory.library.view.recyclerview.listeners.RecyclerViewItemClickListener;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableFooterViewItem;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.ui.viewbinders.ActivityItemBasicViewBinder;
import com.taldenor.cocstory.ui.viewbinders.CommonViewBinder;
import com.taldenor.cocstory.ui.viewbinders.FooterBasicViewBinder;

import java.util.LinkedList;

public class ChannelSectionsAdapter extends RecyclerListViewAdapter{

    public ChannelSectionsAdapter(Activity activity, LinkedList<DisplayableItem> dataSet, RecyclerViewItemClickListener listener) {
        super(activity.getLayoutInflater());
        setDataSet(dataSet);

        // The 4 and 3 below are view type ids; activity items and the footer must keep distinct
        // numbers so the binder manager can tell them apart.
        mViewBinderManager.addViewBinder(new ActivityItemBasicViewBinder(mLayoutInflater, 4, listener));
    }

    @Override
    protected CommonViewBinder getFooterViewBinder() {
        // A new footer binder is created on every call.
        return new FooterBasicViewBinder(mLayoutInflater, 3);
    }

    @Override
    protected DisplayableItem getFooterItem() {
        return new DisplayableFooterViewItem();
    }
}
