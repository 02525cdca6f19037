/*
 * Binds NavigationDrawerFragment's list, picture, name, account and logout views by id, and wires
 * two click handlers: the logout container calls onLogoutClicked and the member-info view calls
 * onClickedUserInfoView. Every lookup goes through findRequiredView, so a layout missing any of
 * these ids fails during binding. reset nulls only the five fields, and the listeners stay
 * attached to their views.
 */
package com.taldenor.cocstory.ui.main.activity.navdrawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldenor.cocstory.R;

public class NavigationDrawerFragment$$ViewInjector<T extends com.taldenor.cocstory.ui.main.activity.navdrawer.NavigationDrawerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mDrawerListView'");
    target.mDrawerListView = finder.castView(view, R.id.listview, "field 'mDrawerListView'");
    view = finder.findRequiredView(source, R.id.picture, "field 'mMyPicture'");
    target.mMyPicture = finder.castView(view, R.id.picture, "field 'mMyPicture'");
    view = finder.findRequiredView(source, R.id.label_name, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.label_name, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.label_account, "field 'mAccountTextView'");
    target.mAccountTextView = finder.castView(view, R.id.label_account, "field 'mAccountTextView'");
    view = finder.findRequiredView(source, R.id.logout_container, "field 'mLogoutContainer' and method 'onLogoutClicked'");
    target.mLogoutContainer = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another, so a
    // fast double tap calls onLogoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLogoutClicked();
      }
    });
    // The member-info view gets only a click handler and is not stored in a field.
    view = finder.findRequiredView(source, R.id.memberinfo, "method 'onClickedUserInfoView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickedUserInfoView();
      }
    });
  }

  @Override public void reset(T target) {
    target.mDrawerListView = null;
    target.mMyPicture = null;
    target.mUserNameTextView = null;
    target.mAccountTextView = null;
    target.mLogoutContainer = null;
  }
}
