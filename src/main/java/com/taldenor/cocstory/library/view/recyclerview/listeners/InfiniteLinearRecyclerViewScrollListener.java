package com.taldenor.cocstory.library.view.recyclerview.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls {@link #onLoadNextDataMore()} once when the last item of a linear list becomes visible;
 * the next call is allowed once the list has grown (a page arrived) or after
 * {@link #initScollListener()}.
 */
public abstract class InfiniteLinearRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager mLayoutManager;
    private boolean mLoading;
    private int mLoadingItemCount;

    public InfiniteLinearRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int itemCount = mLayoutManager.getItemCount();
        if (mLoading && itemCount > mLoadingItemCount) {
            mLoading = false;
        }
        if (!mLoading && itemCount > 0
                && mLayoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            mLoading = true;
            mLoadingItemCount = itemCount;
            onLoadNextDataMore();
        }
    }

    /**
     * Resets the loading flag so the end of the list triggers a load again.
     */
    public void initScollListener() {
        mLoading = false;
    }

    /**
     * Called when the last item is reached.
     */
    public abstract void onLoadNextDataMore();
}
