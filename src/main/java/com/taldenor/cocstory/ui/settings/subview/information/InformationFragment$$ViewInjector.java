/*
 * Binds InformationFragment's intro TextView. The view is looked up by id, failing if it is
 * missing, then cast to the field's type. reset sets the field back to null.
 */
package com.taldenor.cocstory.ui.settings.subview.information;

import android.view.View;

import butterknife.ButterKnife;

import com.taldenor.cocstory.R;

public class InformationFragment$$ViewInjector<T extends InformationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.intro_view, "field 'mIntroductionTextView'");
    target.mIntroductionTextView = finder.castView(view, R.id.intro_view, "field 'mIntroductionTextView'");
  }

  @Override public void reset(T target) {
    target.mIntroductionTextView = null;
  }
}
