/*
 * Holds a fixed view type and inflater for a ViewBinder; subclasses supply position matching, view
 * holder creation and binding.
 */
package com.taldenor.cocstory.library.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * Recycler 뷰를 관리하는 ViewBinder 추상클래스.
 */
public abstract class AbstractViewBinder<T, VH extends RecyclerView.ViewHolder> implements ViewBinder<T, VH> {

    protected int mViewType;
    protected LayoutInflater mLayoutInflater;

    public AbstractViewBinder(int type, LayoutInflater layoutInflater) {
        mViewType = type;
        mLayoutInflater = layoutInflater;
    }

    @Override
    public int getItemViewType() {
        // Returned unchanged and used as the binder's registry key, so each binder needs its own
        // type.
        return mViewType;
    }

}
