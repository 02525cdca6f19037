/*
 * The ButterKnife injector for ChannelSectionsFragment. It binds R.id.listview from the source
 * into mListView. findRequiredView fails if that view is missing.
 */
package com.taldenor.cocstory.ui.main.youtube.tabs.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.taldenor.cocstory.R;

public class ChannelSectionsFragment$$ViewInjector<T extends ChannelSectionsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
  }

  /**
   * Clears the reference so the fragment no longer holds the old view.
   */
  @Override public void reset(T target) {
    target.mListView = null;
  }
}
