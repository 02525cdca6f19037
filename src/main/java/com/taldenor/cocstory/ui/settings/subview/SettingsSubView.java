package com.taldenor.cocstory.ui.settings.subview;

import com.taldenor.cocstory.library.view.mvp.common.MvpView;

/**
 * 设置二级界面的MVP View
 */
public interface SettingsSubView extends MvpView {
    // intentional no code
}
