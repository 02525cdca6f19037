/*
 * Loads the subscription tab's data in two chained Rx steps. First it fetches the whole channel
 * catalog from the web DB for all languages, then the user's YouTube subscriptions through
 * YouTubeHelper using that catalog. Both steps run on the IO scheduler and report on the main
 * thread, and only while a view is attached. While attached, the presenter is also registered on
 * the default EventBus, so an UpdatedSubscriptionEvent makes the view reload.
 */
package com.taldenor.cocstory.ui.main.youtube.tabs.subscription;

import android.content.Context;

import com.taldenor.cocstory.exceptions.NetworkUnavailableException;
import com.taldenor.cocstory.library.view.mvp.rx.MvpCompositeSubscriptionPresenter;
import com.taldenor.cocstory.model.webdb.LanguageCodeList;
import com.taldenor.cocstory.model.youtube.YouTubeChannels;
import com.taldenor.cocstory.model.youtube.YouTubeSubscriptionList;
import com.taldenor.cocstory.provider.WebDbProvider;
import com.taldenor.cocstory.provider.YouTubeHelper;
import com.taldenor.cocstory.ui.bus.UpdatedSubscriptionEvent;
import com.taldenor.cocstory.utils.Utils;

import de.greenrobot.event.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class YoutubeSubscriptionPresenter
		extends MvpCompositeSubscriptionPresenter<YoutubeSubscriptionView> {
	private EventBus mEventBus;

	public YoutubeSubscriptionPresenter() {
		mEventBus = EventBus.getDefault();
	}

	@Override
	public void attachView(YoutubeSubscriptionView view) {
		super.attachView(view);
		mEventBus.register(this);
	}

	@Override
	public void detachView(boolean retainInstance) {
		mEventBus.unregister(this);
		super.detachView(retainInstance);
	}

	/**
	 * EventBus delivers this on the main thread because of the onEventMainThread name, and only
	 * between attachView and detachView.
	 */
	public void onEventMainThread(UpdatedSubscriptionEvent event){
		if (isViewAttached()) {
			getView().loadData(false);
		}
	}

	private void fetchSubscribingDataFromYouTube(YouTubeChannels result, final boolean pullToRefresh) {
		Subscription subscription =
				YouTubeHelper.getInstance().fetchMySubscribingChannels(result)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<YouTubeSubscriptionList>() {
							@Override
							public void call(YouTubeSubscriptionList result) {
								if (isViewAttached()) {
									getView().onFetchedSubscribingChannels(result);
									// The view has already received the list, so this step only
									// chooses between the empty message and the content.
									if (result.isEmpty()) {
										getView().showEmptyView();
									} else {
										getView().showContent();
									}
								}
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable e) {
								if (isViewAttached()) {
									getView().showError(e, pullToRefresh);
								}
							}
						});
		removeAndAddSubscription(subscription);
	}

	public void fetchDataFromWebDB(Context context, final boolean pullToRefresh) {
		if (!Utils.isNetworkAvailable(context)) {
			// With no network, no request is made and the error appears without a loading state
			// first.
			getView().showError(new NetworkUnavailableException(), pullToRefresh);
		} else {
			Subscription subscription =
					WebDbProvider.getInstance().fetchEntireChannelFromWebDB(LanguageCodeList.LANG_CODE_ALL)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Action1<YouTubeChannels>() {
								@Override
								public void call(YouTubeChannels result) {
									if (isViewAttached()) {
										// The second fetch starts inside the first one's callback.
										// Its result is posted to the main thread later, after the
										// next line has handed the catalog to the view.
										fetchSubscribingDataFromYouTube(result, pullToRefresh);
										getView().onFetchedAllChannelListFromWebDB(result);
									}
								}
							}, new Action1<Throwable>() {
								@Override
								public void call(Throwable e) {
									if (isViewAttached()) {
										getView().showError(e, pullToRefresh);
									}
								}
							});
			removeAndAddSubscription(subscription);
			// Runs after subscribing but before any result arrives, since results reach the main
			// thread only once this call returns.
			getView().showLoading(pullToRefresh);
		}
	}
}
