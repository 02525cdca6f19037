/*
 * Binds a ChannelListActivity's mToolBar field to the view with id toolbar through Butter Knife's
 * finder, which requires that view to exist, and sets the field back to null on reset.
 */
package com.taldenor.cocstory.ui.webdbchannels;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.taldenor.cocstory.R;

// Generated code from Butter Knife. Do not modify!
public class ChannelListActivity$$ViewInjector<T extends ChannelListActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
  }

  @Override
  public void reset(T target) {
    target.mToolBar = null;
  }
}
