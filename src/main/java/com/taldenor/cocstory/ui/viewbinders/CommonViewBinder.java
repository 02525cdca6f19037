/*
 * Serves as the shared base for the list binders in this package. It takes the view type and
 * inflater and passes both to AbstractViewBinder. It also defines the integer view-type codes the
 * binders are constructed with.
 */
package com.taldenor.cocstory.ui.viewbinders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.taldenor.cocstory.library.view.recyclerview.AbstractViewBinder;

import java.util.List;

/**
 * abstract Viewbinder.
 */
public abstract class CommonViewBinder<D extends List, VH extends RecyclerView.ViewHolder>
        extends AbstractViewBinder<D,VH> {




    /**
     * View-type codes, each passed to a binder's constructor and forwarded to the base class with
     * the inflater.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_ACTIVITY_BASIC = 4;
    public static final int TYPE_CHANNEL_BASIC = 5;
    public static final int TYPE_SUBSCRIPTION_BASIC = 6;
    public static final int TYPE_ACTIVITY_HEADER = 7;
    public static final int TYPE_PLAYLISTITEM = 8;



    public CommonViewBinder(int viewType, LayoutInflater li) {
        super(viewType, li);
    }
}
