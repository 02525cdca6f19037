package com.taldenor.cocstory.ui.settings.subview;

import com.taldenor.cocstory.library.view.mvp.base.MvpBasePresenter;

/**
 * 设置二级界面的MVP Presenter实现
 */
public class SettingsSubPresenterImpl extends MvpBasePresenter<SettingsSubView> implements SettingsSubPresenter {
    // intentional no code
    
}
