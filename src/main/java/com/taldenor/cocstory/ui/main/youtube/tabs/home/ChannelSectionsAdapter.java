/*
 * A RecyclerView adapter for the channel sections list. The constructor installs the data set and
 * registers a single binder for basic activity rows, which forwards item clicks to the given
 * listener. The two overrides supply the footer's binder and its item.
 */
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

        // Rows of type TYPE_ACTIVITY_BASIC are rendered by this binder, and clicks on them go to
        // the listener.
        mViewBinderManager.addViewBinder(new ActivityItemBasicViewBinder(mLayoutInflater, CommonViewBinder.TYPE_ACTIVITY_BASIC, listener));
    }

    @Override
    protected CommonViewBinder getFooterViewBinder() {
        // A new footer binder is built on each call, keyed to TYPE_FOOTER.
        return new FooterBasicViewBinder(mLayoutInflater, CommonViewBinder.TYPE_FOOTER);
    }

    @Override
    protected DisplayableItem getFooterItem() {
        return new DisplayableFooterViewItem();
    }
}
