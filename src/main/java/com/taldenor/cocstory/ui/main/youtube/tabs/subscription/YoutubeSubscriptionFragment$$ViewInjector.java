/*
 * Binds YoutubeSubscriptionFragment's list, empty-text and floating action button fields to the
 * views with matching ids in source, and routes button clicks to onClickedFabBtn. findRequiredView
 * fails when an id is absent. reset nulls the fields again so the fragment keeps no view
 * references.
 */
package com.taldenor.cocstory.ui.main.youtube.tabs.subscription;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldenor.cocstory.R;

public class YoutubeSubscriptionFragment$$ViewInjector<T extends YoutubeSubscriptionFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
        target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
        view = finder.findRequiredView(source, R.id.fab, "field 'mFabButton' and method 'onClickedFabBtn'");
        target.mFabButton = finder.castView(view, R.id.fab, "field 'mFabButton'");
        // view still holds the FAB here. The debouncing listener drops clicks that follow too
        // closely, so a double tap runs onClickedFabBtn once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClickedFabBtn();
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.mListView = null;
        target.mEmptyText = null;
        target.mFabButton = null;
    }
}
