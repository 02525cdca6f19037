/*
 * Binds a ChannelListFragment's mListView field to the view with id contentView through Butter
 * Knife's finder, which requires that view to exist, and sets the field back to null on reset.
 */
package com.taldenor.cocstory.ui.webdbchannels;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.taldenor.cocstory.R;

// Generated code from Butter Knife. Do not modify!
public class ChannelListFragment$$ViewInjector<T extends ChannelListFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.contentView, "field 'mListView'");
  }

  @Override
  public void reset(T target) {
    target.mListView = null;
  }
}
