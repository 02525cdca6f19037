package com.taldenor.cocstory.ui.main.youtube.tabs.subscription;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldenor.cocstory.R;

public class YoutubeSubscriptionFragment$$ViewInjector<T extends YoutubeSubscriptionFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = (RecyclerView) finder.castView(view, R.id.listview, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
        target.mEmptyText = (TextView) finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
        view = (View) finder.findRequiredView(source, R.id.fab, "field 'mFabButton' and method 'onClickedFabBtn'");
        target.mFabButton = (FloatingActionButton) finder.castView(view, R.id.fab, "field 'mFabButton'");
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
