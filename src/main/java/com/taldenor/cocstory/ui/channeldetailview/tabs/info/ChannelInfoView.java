/*
 * Callbacks that ChannelInfoPresenter uses to report a fetched Channel or an error and to toggle
 * loading.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.info;

import com.taldenor.cocstory.library.view.mvp.common.MvpView;
import com.google.api.services.youtube.model.Channel;

public interface ChannelInfoView extends MvpView {
    void onError(Throwable e);
    void onFetchedChannelInfo(Channel result);
    void showLoadingView();
    void hideLoadingView();
}
