/*
 * Callbacks through which the navigation drawer presenter delivers the fetched profile channel or
 * a failure.
 */
package com.taldenor.cocstory.ui.main.activity.navdrawer;

import com.taldenor.cocstory.library.view.mvp.common.MvpView;
import com.google.api.services.youtube.model.Channel;

public interface NavigationMenuView extends MvpView {

  public void onFetchedUserProfile(Channel channel);

  public void onError(Throwable e);

}
