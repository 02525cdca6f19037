/*
 * Lets a delegate ask its host for the view and whether instances are retained, and get, set or
 * create the presenter.
 */
package com.taldenor.cocstory.library.view.mvp.base.delegate;

import com.taldenor.cocstory.library.view.mvp.common.MvpPresenter;
import com.taldenor.cocstory.library.view.mvp.common.MvpView;

public interface ActivityMvpDelegateCallback<V extends MvpView, P extends MvpPresenter<V>> {
    boolean   isRetainingInstance();

    V getMvpView();

    P getPresenter();

    void setPresenter(P presenter);

    P createPresenter();
}
