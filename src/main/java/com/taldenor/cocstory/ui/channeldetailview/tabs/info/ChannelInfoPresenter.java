/*
 * Fetches one Channel through YouTubeHelper and drives ChannelInfoView. fetchDescriptions shows
 * the loading view and subscribes, and onNext or onError hides it again before passing on the
 * result or the error.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.info;

import com.taldenor.cocstory.library.view.mvp.rx.MvpRxPresenter;
import com.taldenor.cocstory.provider.YouTubeHelper;
import com.google.api.services.youtube.model.Channel;

public class ChannelInfoPresenter extends MvpRxPresenter<ChannelInfoView, Channel> {

    @Override
    protected void onNext(Channel data) {
        // Ends the subscription after the single result, so no further items reach the view.
        unsubscribe();
        if (isViewAttached()) {
            getView().hideLoadingView();
            getView().onFetchedChannelInfo(data);
        }
    }

    @Override
    protected void onError(Throwable e) {
        unsubscribe();
        if (isViewAttached()) {
            getView().hideLoadingView();
            getView().onError(e);
        }
    }

    @Override
    protected void onCompleted() {

    }

    public void fetchDescriptions(String channelId) {
        // Cancels any earlier request so only the newest one reports to the view.
        unsubscribe();
        // Calls the view with no attachment check, so it expects an attached view, as in
        // onViewCreated.
        getView().showLoadingView();
        subscribe(YouTubeHelper.getInstance().fetchChannelInfo(channelId));
    }
}
