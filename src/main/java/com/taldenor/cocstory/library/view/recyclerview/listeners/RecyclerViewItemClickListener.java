/*
 * Callback that receives a clicked RecyclerView item's view holder, its data and its position.
 */
package com.taldenor.cocstory.library.view.recyclerview.listeners;

import android.support.v7.widget.RecyclerView;

public interface RecyclerViewItemClickListener<VH extends RecyclerView.ViewHolder, D> {
    void onClickedViewItem(VH holder, D data, int position);
}
