/*
 * Requests the user's own YouTube channel through YouTubeHelper.fetchMyProfile and passes the
 * Channel or the error to the navigation view, if one is still attached.
 */
package com.taldenor.cocstory.ui.main.activity.navdrawer;

import com.taldenor.cocstory.library.view.mvp.rx.MvpRxPresenter;
import com.taldenor.cocstory.provider.YouTubeHelper;
import com.google.api.services.youtube.model.Channel;

public class NavigationMenuPresenterImpl extends MvpRxPresenter<NavigationMenuView, Channel>
    implements
    NavigationMenuPresenter {

  @Override
  protected void onNext(Channel data) {
    unsubscribe();
    if (isViewAttached()) {
      getView().onFetchedUserProfile(data);
    }
  }

  @Override
  protected void onCompleted() {
  }

  @Override
  protected void onError(Throwable e) {
    unsubscribe();
    if (isViewAttached()) {
      getView().onError(e);
    }
  }

  @Override
  public void fetchUserProfile() {
    // A new fetch calls unsubscribe first, so a repeated request does not run beside an earlier
    // one.
    unsubscribe();
    subscribe(YouTubeHelper.getInstance().fetchMyProfile());
  }
}
