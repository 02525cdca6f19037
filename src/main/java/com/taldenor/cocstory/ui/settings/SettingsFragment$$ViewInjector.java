/*
 * Binds SettingsFragment's four settings rows to its click methods. Each row is looked up in the
 * source by id, and its click is forwarded to the matching target method. findRequiredView fails
 * with an error naming the method when the row is missing from the layout.
 */
package com.taldenor.cocstory.ui.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldenor.cocstory.R;

public class SettingsFragment$$ViewInjector<T extends SettingsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_information_item, "method 'onClickedInformationItem'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap fires the target
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickedInformationItem();
      }
    });
    view = finder.findRequiredView(source, R.id.open_source_licenses, "method 'onClickedOpenSourceLicenses'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickedOpenSourceLicenses();
      }
    });
    view = finder.findRequiredView(source, R.id.evaluate_application, "method 'onClickedEvaluateApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickedEvaluateApp();
      }
    });
    view = finder.findRequiredView(source, R.id.send_opinion, "method 'onClickedSendingOpinion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickedSendingOpinion();
      }
    });
  }

  /**
   * Nothing to clear, since only listeners are set and no target fields are assigned.
   */
  @Override public void reset(T target) {
  }
}
