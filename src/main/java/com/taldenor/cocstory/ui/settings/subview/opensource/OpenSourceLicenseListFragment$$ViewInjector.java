/*
 * Binds OpenSourceLicenseListFragment's intro TextView by the same id InformationFragment uses,
 * failing if the view is missing. reset sets the field back to null.
 */
package com.taldenor.cocstory.ui.settings.subview.opensource;

import android.view.View;

import butterknife.ButterKnife;

import com.taldenor.cocstory.R;

public class OpenSourceLicenseListFragment$$ViewInjector<T extends OpenSourceLicenseListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.intro_view, "field 'mIntroductionTextView'");
    target.mIntroductionTextView = finder.castView(view, R.id.intro_view, "field 'mIntroductionTextView'");
  }

  @Override public void reset(T target) {
    target.mIntroductionTextView = null;
  }
}
