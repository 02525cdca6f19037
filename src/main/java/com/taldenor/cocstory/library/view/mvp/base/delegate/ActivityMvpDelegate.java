/*
 * Declares the Activity create and destroy hooks for a delegate that ties an MvpView to its
 * MvpPresenter.
 */
package com.taldenor.cocstory.library.view.mvp.base.delegate;

import android.os.Bundle;

import com.taldenor.cocstory.library.view.mvp.common.MvpPresenter;
import com.taldenor.cocstory.library.view.mvp.common.MvpView;

public interface ActivityMvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {
    void onCreate(Bundle saveInstanceState);

    void onDestroy();
}
