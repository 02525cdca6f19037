/*
 * Loads the data for the channel list screen and reports it to the attached ChannelListView. Each
 * chain runs on the io scheduler and delivers on the Android main thread. fetchAllLanguageCodes
 * supplies the language spinner. fetchDataFromWebDB loads the channels for one language code and,
 * when they arrive, starts fetchSubscribingDataFromYouTube for that same list. Every callback that
 * reaches the view first checks isViewAttached.
 */
package com.taldenor.cocstory.ui.webdbchannels;

import android.content.Context;

import com.taldenor.cocstory.library.view.mvp.rx.MvpCompositeSubscriptionPresenter;
import com.taldenor.cocstory.model.webdb.LanguageCodeList;
import com.taldenor.cocstory.model.youtube.YouTubeChannels;
import com.taldenor.cocstory.model.youtube.YouTubeSubscriptionList;
import com.taldenor.cocstory.provider.WebDbProvider;
import com.taldenor.cocstory.provider.YouTubeHelper;
import com.taldenor.cocstory.utils.SharedPrefUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChannelListPresenter extends MvpCompositeSubscriptionPresenter<ChannelListView> {

	/**
	 * Reads the saved code synchronously and passes it on as it is; the view treats a blank value
	 * as the all-languages entry.
	 */
	public void getLastSelectedLanguageCode(Context context) {
		String langCode = SharedPrefUtils.getPrefDataString(context, SharedPrefUtils.LAST_SELECTED_LANGUAGE_CODE);
		if(isViewAttached()) {
			getView().onFetchedLastSelectedLanguageCodeFromPrefFile(langCode);
		}
	}

	public void fetchAllLanguageCodes() {
		Subscriber<LanguageCodeList> observable = new Subscriber<LanguageCodeList>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				// The subscriber unsubscribes itself on its first error or list, so the view gets
				// at most one reply from this chain.
				unsubscribe();

				if (isViewAttached()) {
					getView().showError(e, false);
				}
			}

			@Override
			public void onNext(LanguageCodeList result) {
				unsubscribe();

				if (isViewAttached()) {
					getView().onFetchedAllLanguagesFromWebDB(result);
				}
			}
		};

		getView().showLoading(false);

		WebDbProvider provider = WebDbProvider.getInstance();

		Subscription subscription = provider
				.fetchLanguageCodeFromWebDB()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observable);

		removeAndAddSubscription(subscription);
	}
	
	/**
	 * Looks up the user's subscriptions among the given channels; the view stores them and rebinds
	 * every row.
	 */
	private void fetchSubscribingDataFromYouTube(final YouTubeChannels channelList) {
		Subscription subscription = YouTubeHelper
				.getInstance()
				.fetchMySubscribingChannels(channelList)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<YouTubeSubscriptionList>() {
					@Override
					public void call(YouTubeSubscriptionList result) {
						if(isViewAttached()) {
							getView().onFetchedSubscribingChannels(result);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						if (isViewAttached()) {
							getView().showError(e, false);
						}
					}
				});
		
		removeAndAddSubscription(subscription);
	}

	public void fetchDataFromWebDB(String langCode) {
		Subscription subscription = WebDbProvider
				.getInstance()
				.fetchEntireChannelFromWebDB(langCode)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<YouTubeChannels>() {
					@Override
					public void call(YouTubeChannels channelList) {
						if (isViewAttached()) {
							// Started before the list reaches the view. Its reply is posted to the
							// main thread, so it is handled only after this callback has filled
							// the adapter and can mark those rows as changed.
							fetchSubscribingDataFromYouTube(channelList);
							getView().showContent();
							getView().onFetchedAllChannelListFromWebDB(channelList);
							getView().enableSpinnerView(true);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						if (isViewAttached()) {
							getView().showError(e, false);
							// Re-enabled on failure too, so another language can be picked.
							getView().enableSpinnerView(true);
						}
					}
				});

		removeAndAddSubscription(subscription);

		// Running these after subscribe is fine, because results are observed on the main thread
		// and so cannot arrive before this method returns. The spinner stays disabled until either
		// callback enables it again.
		getView().showLoading(false);
		getView().enableSpinnerView(false);
	}
}
