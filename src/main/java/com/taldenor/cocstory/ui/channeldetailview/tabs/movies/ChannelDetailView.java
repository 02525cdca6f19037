/*
 * Callbacks that ChannelDetailviewPresenter uses to deliver the channel header, pages of playlist
 * items, subscription insert or delete results and errors, and to show or hide the list's loading
 * view.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.movies;

import com.taldenor.cocstory.library.view.mvp.common.MvpView;
import com.taldenor.cocstory.model.youtube.PlaylistItemList;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.Subscription;

public interface ChannelDetailView extends MvpView {

    void onError(Throwable e);

    void onFetchedChannelInfo(Channel result);

    void onFetchedPlaylistItemList(PlaylistItemList result);

    void onInsertedSubscription(Subscription result);

    /**
     * The fragment treats true as a successful delete.
     */
    void onDeletedSubscription(Boolean result);

    void showListItemLoadingView();

    void hideListItemLoadingView();

}
