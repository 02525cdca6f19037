/*
 * MVP presenter contract for the settings screen, adding nothing to MvpPresenter.
 */
package com.taldenor.cocstory.ui.settings;

import com.taldenor.cocstory.library.view.mvp.common.MvpPresenter;

public interface SettingsPresenter extends MvpPresenter<SettingsView> {
    // intentional no code
}
