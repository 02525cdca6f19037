/*
 * The YouTube screen's view contract: it reacts to the floating action button.
 */
package com.taldenor.cocstory.ui.main.youtube;

import com.taldenor.cocstory.library.view.mvp.common.MvpView;

public interface YoutubeView extends MvpView {

    public void onClickedFabButton();
}
