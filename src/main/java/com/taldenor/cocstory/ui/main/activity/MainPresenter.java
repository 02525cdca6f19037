/*
 * Presenter for MainView that adds nothing to the MVP base presenter.
 */
package com.taldenor.cocstory.ui.main.activity;

import com.taldenor.cocstory.library.view.mvp.base.MvpBasePresenter;

public class MainPresenter extends MvpBasePresenter<MainView> {

}
