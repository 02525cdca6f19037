/*
 * Binds four login views from the inflated layout into LoginFragment's package-private fields by
 * resource ID, and clears them again. findRequiredView fails with a message naming the field if an
 * ID is absent, so a layout without one of these views cannot be bound. reset nulls every bound
 * field so the fragment drops its view references once the view is gone.
 */
package com.taldenor.cocstory.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.taldenor.cocstory.R;

public class LoginFragment$$ViewInjector<T extends LoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_in_button, "field 'mSignInBtn'");
    target.mSignInBtn = finder.castView(view, R.id.sign_in_button, "field 'mSignInBtn'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingProgressBar'");
    target.mLoadingProgressBar = finder.castView(view, R.id.loading_view, "field 'mLoadingProgressBar'");
    view = finder.findRequiredView(source, R.id.version_text, "field 'mVersionState'");
    target.mVersionState = finder.castView(view, R.id.version_text, "field 'mVersionState'");
    view = finder.findRequiredView(source, R.id.debug_text, "field 'mDebugText'");
    target.mDebugText = finder.castView(view, R.id.debug_text, "field 'mDebugText'");
  }

  @Override public void reset(T target) {
    target.mSignInBtn = null;
    target.mLoadingProgressBar = null;
    target.mVersionState = null;
    target.mDebugText = null;
  }
}
