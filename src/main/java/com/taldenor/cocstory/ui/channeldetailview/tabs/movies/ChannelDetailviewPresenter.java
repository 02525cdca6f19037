/*
 * Runs the channel screen's YouTube requests through YouTubeHelper: channel details, playlist
 * pages, and subscription insert and delete. Each request kind has its own Subscriber field, and
 * starting a request cancels the previous subscriber of that kind, so only the newest result of
 * each kind reaches the view. Work runs on the io scheduler and results arrive on the Android main
 * thread, where each callback checks that the view is still attached. unsubscribe cancels all
 * four, as the fragment does when its view is destroyed.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.movies;

import android.text.TextUtils;

import com.taldenor.cocstory.exceptions.QueryException;
import com.taldenor.cocstory.library.view.mvp.base.MvpBasePresenter;
import com.taldenor.cocstory.model.WebDbChannels;
import com.taldenor.cocstory.model.webdb.WebDbChannel;
import com.taldenor.cocstory.model.youtube.PlaylistItemList;
import com.taldenor.cocstory.model.youtube.YouTubeChannels;
import com.taldenor.cocstory.provider.YouTubeHelper;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.Subscription;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChannelDetailviewPresenter extends MvpBasePresenter<ChannelDetailView> {

    /**
     * Current channel-details request; unsubscribed and replaced on each fetchChannelDetail.
     */
    private Subscriber<YouTubeChannels> mYoutubeChannelObservable;
    private Subscriber<PlaylistItemList> mYoutubePlaylistItemsList;
    private Subscriber<Subscription> mInsertSubscriptionObservable;
    private Subscriber<Boolean> mDeleteSubscriptionObservable;

    public void fetchChannelDetail(String channelId) {
        // Cancels a request still in flight so an older reply cannot overwrite a newer one.
        if (mYoutubeChannelObservable != null) mYoutubeChannelObservable.unsubscribe();
        mYoutubeChannelObservable = new Subscriber<YouTubeChannels>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) getView().onError(e);
            }

            @Override
            public void onNext(YouTubeChannels youTubeChannels) {
                // Inside the Subscriber this is its own unsubscribe, ending only this request
                // rather than the presenter-wide one.
                unsubscribe();
                if (isViewAttached()) {
                    // Defaults to an empty Channel, whose snippet is null, so only the first
                    // channel of a non-empty list can pass the check below.
                    Channel result = new Channel();
                    if (youTubeChannels.size() > 0) result = youTubeChannels.get(0);
                    // A failed or unknown channel comes as an empty list and is shown as an error.
                    if (result.getSnippet() == null) getView().onError(new QueryException("No channel information"));
                    else getView().onFetchedChannelInfo(result);
                }
            }
        };

        // The helper takes a channel list, so the single id is wrapped in a one-element
        // WebDbChannels.
        WebDbChannels targets = new WebDbChannels();
        WebDbChannel target = new WebDbChannel();
        target.setChannelId(channelId);
        targets.add(target);
        // subscribeOn(io) keeps the network call off the main thread; observeOn(mainThread) lets
        // the callbacks touch views.
        YouTubeHelper.getInstance().fetchChannelInformation(targets).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mYoutubeChannelObservable);
    }

    public void fetchPlaylistItemList(String channelId, String nextPageToken) {
        // Same cancel-then-replace rule: a new page request drops one still pending.
        if (mYoutubePlaylistItemsList != null) mYoutubePlaylistItemsList.unsubscribe();
        mYoutubePlaylistItemsList = new Subscriber<PlaylistItemList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (isViewAttached()) getView().onError(e);
            }

            @Override
            public void onNext(PlaylistItemList playlistItemList) {
                unsubscribe();
                if (isViewAttached()) {
                    getView().hideListItemLoadingView();
                    getView().onFetchedPlaylistItemList(playlistItemList);
                }
            }
        };
        // Only the first page shows the full loading view, e.g. "" or null shows it, while a token
        // from the previous page appends under the visible list.
        if (TextUtils.isEmpty(nextPageToken)) getView().showListItemLoadingView();
        YouTubeHelper.getInstance().fetchPlaylistItemList(channelId, nextPageToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mYoutubePlaylistItemsList);
    }

    /**
     * The result is delivered to onInsertedSubscription on the main thread.
     */
    public void sendInsertSubscriptionCommand(String channelId) {
        if (mInsertSubscriptionObservable != null) mInsertSubscriptionObservable.unsubscribe();
        mInsertSubscriptionObservable = new Subscriber<Subscription>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (isViewAttached()) getView().onError(e);
            }

            @Override
            public void onNext(Subscription result) {
                unsubscribe();
                if (isViewAttached()) {
                    getView().onInsertedSubscription(result);
                }
            }
        };
        YouTubeHelper.getInstance().insertSubscription(channelId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mInsertSubscriptionObservable);
    }

    public void sendDeleteSubscriptionCommand(String subscriptionId) {
        // Skips unsubscribing a subscriber that has already finished; the effect matches the
        // cancel-then-replace of the other requests.
        if (mDeleteSubscriptionObservable != null && !mDeleteSubscriptionObservable.isUnsubscribed()) mDeleteSubscriptionObservable.unsubscribe();
        mDeleteSubscriptionObservable = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (isViewAttached()) getView().onError(e);
            }

            @Override
            public void onNext(Boolean result) {
                unsubscribe();
                if (isViewAttached()) {
                    getView().onDeletedSubscription(result);
                }
            }
        };
        // Takes the cached subscription id, not the channel id.
        YouTubeHelper.getInstance().deleteSubscription(subscriptionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mDeleteSubscriptionObservable);
    }

    /**
     * Cancels all four, including inserts or deletes still in flight, so the view gets no further
     * callbacks from them.
     */
    public void unsubscribe() {
        if (mYoutubeChannelObservable != null) mYoutubeChannelObservable.unsubscribe();
        if (mYoutubePlaylistItemsList != null) mYoutubePlaylistItemsList.unsubscribe();
        if (mInsertSubscriptionObservable != null) mInsertSubscriptionObservable.unsubscribe();
        if (mDeleteSubscriptionObservable != null) mDeleteSubscriptionObservable.unsubscribe();
    }

}
