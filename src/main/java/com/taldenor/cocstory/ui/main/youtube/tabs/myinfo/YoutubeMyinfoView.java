/*
 * View contract for the my-info tab that declares nothing beyond MvpView.
 */
package com.taldenor.cocstory.ui.main.youtube.tabs.myinfo;

import com.taldenor.cocstory.library.view.mvp.common.MvpView;

public interface YoutubeMyinfoView extends MvpView {
}
