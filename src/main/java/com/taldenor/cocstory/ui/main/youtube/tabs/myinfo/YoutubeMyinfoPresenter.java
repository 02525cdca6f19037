/*
 * Presenter for the my-info tab that adds nothing to MvpBasePresenter.
 */
package com.taldenor.cocstory.ui.main.youtube.tabs.myinfo;

import com.taldenor.cocstory.library.view.mvp.base.MvpBasePresenter;

public class YoutubeMyinfoPresenter extends MvpBasePresenter<YoutubeMyinfoView> {

}
