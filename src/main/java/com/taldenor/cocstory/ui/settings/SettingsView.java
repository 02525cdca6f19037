/*
 * MVP view contract for the settings screen, adding no methods to MvpView.
 */
package com.taldenor.cocstory.ui.settings;

import com.taldenor.cocstory.library.view.mvp.common.MvpView;

public interface SettingsView extends MvpView {
    // intentional no code
}
