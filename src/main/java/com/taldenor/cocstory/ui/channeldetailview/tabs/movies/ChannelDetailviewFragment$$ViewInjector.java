/*
 * Binds the list and the banner ad view from the inflated layout into the fragment's fields by id,
 * failing if either is missing. reset nulls both so the destroyed views are not held.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.movies;

import android.view.View;

import butterknife.ButterKnife;

import com.taldenor.cocstory.R;

public class ChannelDetailviewFragment$$ViewInjector<T extends ChannelDetailviewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.adView, "field 'mAdView'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mAdView = null;
  }
}
