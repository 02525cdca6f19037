package com.taldenor.cocstory.ui.settings.subview;

import com.taldenor.cocstory.library.view.mvp.common.MvpPresenter;

/**
 * 设置二级界面的MVP Presenter
 */
public interface SettingsSubPresenter extends MvpPresenter<SettingsSubView> {
    // intentional no code
}
