/*
 * MVP view contract that reports logout success or failure.
 */
package com.taldenor.cocstory.ui.main.activity;

import com.taldenor.cocstory.library.view.mvp.common.MvpView;

public interface MainView extends MvpView {

    public void logoutSuccessfully();

    public void logoutFailed();
}
