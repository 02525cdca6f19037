/*
 * Settings presenter with no behaviour beyond what MvpBasePresenter provides.
 */
package com.taldenor.cocstory.ui.settings;

import com.taldenor.cocstory.library.view.mvp.base.MvpBasePresenter;

public class SettingsPresenterImpl extends MvpBasePresenter<SettingsView> implements SettingsPresenter {
    // intentional no code
}
