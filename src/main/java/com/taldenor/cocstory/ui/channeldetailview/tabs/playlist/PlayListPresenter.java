/*
 * Loads a channel's playlist pages for a PlayListView, keeping one subscriber so each new request
 * cancels the previous one. Results arrive on the main thread and go to the view only while it is
 * attached.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.playlist;

import android.text.TextUtils;

import com.taldenor.cocstory.library.view.mvp.base.MvpBasePresenter;
import com.taldenor.cocstory.model.youtube.YouTubePlayList;
import com.taldenor.cocstory.provider.YouTubeHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayListPresenter extends MvpBasePresenter<PlayListView> {

    private Subscriber<YouTubePlayList> mPlayListObservable;

    public PlayListPresenter() {
        super();
    }

    public void fetchPlayLists(String channelId, String nextPageToken) {
        if (mPlayListObservable != null) {
            mPlayListObservable.unsubscribe();
        }

        mPlayListObservable = new Subscriber<YouTubePlayList>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
                unsubscribe();
                if (isViewAttached()) {
                    getView().onError(e);
                }
            }

            @Override public void onNext(YouTubePlayList youTubePlayList) {
                // This unsubscribe() is the subscriber's own, and it ends the request after one
                // page.
                unsubscribe();
                if (isViewAttached()) {
                    // An empty page, first or later, shows the empty view; otherwise the spinner
                    // is hidden before the page is handed over.
                    if (youTubePlayList.isEmpty()) {
                        getView().showEmptyView();
                    } else {
                        getView().hideListItemLoadingView();
                        getView().onFetchedPlayList(youTubePlayList);
                    }
                }
            }
        };

        // Only the first page, requested with an empty token, shows the full loading view.
        if (TextUtils.isEmpty(nextPageToken)) {
            getView().showListItemLoadingView();
        }
        YouTubeHelper.getInstance().fetchPlayList(channelId, nextPageToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPlayListObservable);
    }



    /**
     * Cancels the current request if there is one; the fragment calls it from onDestroyView.
     */
    public void unsubscribe() {
        if (mPlayListObservable != null) {
            mPlayListObservable.unsubscribe();
        }
    }
}
