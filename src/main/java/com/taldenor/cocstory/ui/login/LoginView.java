/*
 * Callbacks LoginPresenter uses to drive the login screen: loading and form states, resolution
 * outcomes, token and web DB results, and the version check outcome.
 */
package com.taldenor.cocstory.ui.login;

import com.taldenor.cocstory.library.view.mvp.common.MvpView;

public interface LoginView extends MvpView {
    void succeedToResolveLoginError();

    void failedToResolveLoginError();

    void showLoginForm();

    void showLoadingView();

    void showErrorView();

    void onQueryYoutubeTokenCompleted(int result);

    void onResponseFromWebDB(int resultCode);

    void inLatestVersion();

    void doNotUpdate();
}
