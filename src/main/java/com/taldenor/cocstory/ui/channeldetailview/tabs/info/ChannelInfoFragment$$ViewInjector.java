/*
 * Copies views from the inflated layout into the fragment's package-visible fields. inject looks
 * up each id, failing if it is absent, and casts the description view to TextView. reset nulls
 * both fields so the views can be released.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.info;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldenor.cocstory.R;

public class ChannelInfoFragment$$ViewInjector<T extends ChannelInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.description, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.description, "field 'mDescription'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    target.mContentView = view;
  }

  @Override public void reset(T target) {
    target.mDescription = null;
    target.mContentView = null;
  }
}
