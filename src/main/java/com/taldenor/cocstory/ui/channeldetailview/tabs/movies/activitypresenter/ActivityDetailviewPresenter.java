/*
 * Runs the channel-detail requests for a ChannelDetailView: loading one channel's information, and
 * inserting or deleting a subscription. Each request method first cancels its own previous
 * subscriber and stores a new one in its field. It then runs the YouTubeHelper call on the io
 * scheduler and delivers results on the Android main thread. Results and errors reach the view
 * only while it is attached. unsubscribe() cancels every stored subscriber at once, for use when
 * the view goes away.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.movies.activitypresenter;

import com.taldenor.cocstory.library.view.mvp.base.MvpBasePresenter;
import com.taldenor.cocstory.model.WebDbChannels;
import com.taldenor.cocstory.model.webdb.WebDbChannel;
import com.taldenor.cocstory.model.youtube.YouTubeActivityList;
import com.taldenor.cocstory.model.youtube.YouTubeChannels;
import com.taldenor.cocstory.provider.YouTubeHelper;
import com.taldenor.cocstory.ui.channeldetailview.tabs.movies.ChannelDetailView;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.Subscription;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityDetailviewPresenter extends MvpBasePresenter<ChannelDetailView> {

    private Subscriber<Subscription> mInsertSubscriptionObservable;

    private Subscriber<Boolean> mDeleteSubscriptionObservable;

    private Subscriber<YouTubeActivityList> mYoutubeActivityListObservable;

    private Subscriber<YouTubeChannels> mYoutubeChannelObservable;

    public ActivityDetailviewPresenter() {
        super();
    }

    /**
     * Replaces any pending channel lookup, so only the latest call can report back to the view.
     */
    public void fetchChannelDetail(String channelId) {
        if (mYoutubeChannelObservable != null) {
            mYoutubeChannelObservable.unsubscribe();
        }

        mYoutubeChannelObservable = new Subscriber<YouTubeChannels>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getView().onError(e);
                }
            }

            @Override
            public void onNext(YouTubeChannels youTubeChannels) {
                // Inside the anonymous Subscriber this unqualified unsubscribe() resolves to the
                // subscriber's own method, not the presenter's, so it ends this one request after
                // its first value.
                unsubscribe();
                if (isViewAttached()) {
                    Channel channel = new Channel();
                    // An empty result still yields a Channel: the view gets a new, empty one
                    // instead of null.
                    if (youTubeChannels.size() > 0) {
                        channel = youTubeChannels.get(0);
                    }
                    getView().onFetchedChannelInfo(channel);
                }
            }
        };

        // The helper takes a WebDbChannels list, so the single id is wrapped in a one-element
        // list.
        WebDbChannels channels = new WebDbChannels();
        WebDbChannel channel = new WebDbChannel();
        channel.setChannelId(channelId);
        channels.add(channel);
        YouTubeHelper.getInstance().fetchChannelInformation(channels)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mYoutubeChannelObservable);
    }

    public void fetchChannelMovies(String channelId, String nextPageToken) {

    }

    /**
     * Starts a subscription insert for the channel; on success the view gets the returned
     * Subscription, on failure the error.
     */
    public void sendInsertSubscriptionCommand(String channelId) {
        if (mInsertSubscriptionObservable != null) {
            mInsertSubscriptionObservable.unsubscribe();
        }
        mInsertSubscriptionObservable = new Subscriber<Subscription>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (isViewAttached()) {
                    getView().onError(e);
                }
            }

            @Override
            public void onNext(Subscription subscription) {
                unsubscribe();
                if (isViewAttached()) {
                    getView().onInsertedSubscription(subscription);
                }
            }
        };

        YouTubeHelper.getInstance().insertSubscription(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mInsertSubscriptionObservable);
    }

    /**
     * Deletes by subscription id, not channel id. The old subscriber is cancelled only if it is
     * still subscribed, and the view receives the Boolean result the helper emits.
     */
    public void sendDeleteSubscriptionCommand(String subscriptionId) {
        if (mDeleteSubscriptionObservable != null) {
            if (!mDeleteSubscriptionObservable.isUnsubscribed()) {
                mDeleteSubscriptionObservable.unsubscribe();
            }
        }
        mDeleteSubscriptionObservable = new Subscriber<Boolean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (isViewAttached()) {
                    getView().onError(e);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                unsubscribe();
                if (isViewAttached()) {
                    getView().onDeletedSubscription(aBoolean);
                }
            }
        };

        YouTubeHelper.getInstance().deleteSubscription(subscriptionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDeleteSubscriptionObservable);
    }

    /**
     * Cancels each request subscriber that has been created; null fields are skipped, so it can be
     * called before any request has started.
     */
    public void unsubscribe() {
        if (mYoutubeChannelObservable != null) {
            mYoutubeChannelObservable.unsubscribe();
        }
        if (mYoutubeActivityListObservable != null) {
            mYoutubeActivityListObservable.unsubscribe();
        }
        if (mInsertSubscriptionObservable != null) {
            mInsertSubscriptionObservable.unsubscribe();
        }
        if (mDeleteSubscriptionObservable != null) {
            mDeleteSubscriptionObservable.unsubscribe();
        }
    }
}
