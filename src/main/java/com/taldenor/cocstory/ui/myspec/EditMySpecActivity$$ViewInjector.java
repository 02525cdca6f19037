/*
 * Binds EditMySpecActivity's toolbar: inject finds R.id.toolbar in the source, failing with a
 * message naming mToolBar if it is absent, casts it to Toolbar and stores it; reset clears the
 * field.
 */
package com.taldenor.cocstory.ui.myspec;

import android.view.View;

import butterknife.ButterKnife;

import com.taldenor.cocstory.R;

public class EditMySpecActivity$$ViewInjector<T extends EditMySpecActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
  }

  @Override public void reset(T target) {
    target.mToolBar = null;
  }
}
