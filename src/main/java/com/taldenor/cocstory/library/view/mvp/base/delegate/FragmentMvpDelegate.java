/*
 * Declares the Fragment hooks a delegate receives when its view is created, with the view and
 * saved state, and when it is destroyed.
 */
package com.taldenor.cocstory.library.view.mvp.base.delegate;

import android.os.Bundle;
import android.view.View;

import com.taldenor.cocstory.library.view.mvp.common.MvpPresenter;
import com.taldenor.cocstory.library.view.mvp.common.MvpView;

public interface FragmentMvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {
    public void onViewCreated(View view, Bundle saveInstanceState);

    public void onDestroyView();
}
