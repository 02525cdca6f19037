/*
 * Binds MainActivity's mToolBar field to the R.id.toolbar view through ButterKnife's finder, which
 * fails if that view is missing or of another type, and clears the field again in reset.
 */
package com.taldenor.cocstory.ui.main.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.taldenor.cocstory.R;

public class MainActivity$$ViewInjector<T extends com.taldenor.cocstory.ui.main.activity.MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
  }

  @Override public void reset(T target) {
    target.mToolBar = null;
  }
}
