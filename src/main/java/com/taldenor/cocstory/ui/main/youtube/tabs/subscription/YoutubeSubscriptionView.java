/*
 * Callbacks the subscription presenter drives on its fragment, in order: the catalog result, the
 * subscription result, then content or the empty view.
 */
package com.taldenor.cocstory.ui.main.youtube.tabs.subscription;

import com.taldenor.cocstory.library.view.mvp.common.MvpLceView;
import com.taldenor.cocstory.model.youtube.YouTubeChannels;
import com.taldenor.cocstory.model.youtube.YouTubeSubscriptionList;

public interface YoutubeSubscriptionView extends MvpLceView<YouTubeChannels> {
	void onFetchedAllChannelListFromWebDB(YouTubeChannels result);
	void onFetchedSubscribingChannels(YouTubeSubscriptionList result);
	void showEmptyView();
}
