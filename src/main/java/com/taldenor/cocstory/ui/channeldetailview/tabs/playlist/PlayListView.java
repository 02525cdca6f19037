/*
 * Callbacks PlayListPresenter uses to drive the playlist screen: toggling the loading and empty
 * states, reporting errors and delivering each fetched page.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.playlist;

import com.taldenor.cocstory.library.view.mvp.common.MvpView;
import com.taldenor.cocstory.model.youtube.YouTubePlayList;

public interface PlayListView extends MvpView {

    void showListItemLoadingView();

    void hideListItemLoadingView();

    void showEmptyView();

    void onError(Throwable e);

    void onFetchedPlayList(YouTubePlayList value);

}
