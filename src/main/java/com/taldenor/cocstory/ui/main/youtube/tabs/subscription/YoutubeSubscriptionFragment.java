/*
 * Shows the user's YouTube subscriptions as a pull-to-refresh list, limited to channels that
 * appear in the web DB catalog. Each resume, swipe or subscription-change event runs loadData.
 * loadData empties the adapter and asks the presenter to fetch the catalog and then the
 * subscriptions. The presenter calls back here, and this fragment caches both results in
 * CachedData and fills the adapter. The LCE overrides keep the swipe indicator, list, empty text
 * and loading view in step.
 */
package com.taldenor.cocstory.ui.main.youtube.tabs.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldenor.cocstory.IntentStarter;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.mvp.lce.MvpLceFragment;
import com.taldenor.cocstory.library.view.recyclerview.listeners.RecyclerViewItemClickListener;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.model.DisplayableChannelItem;
import com.taldenor.cocstory.model.youtube.YouTubeChannels;
import com.taldenor.cocstory.model.youtube.YouTubeSubscriptionList;
import com.taldenor.cocstory.provider.CachedData;
import com.taldenor.cocstory.ui.channeldetailview.ChannelDetailviewActivity;
import com.taldenor.cocstory.utils.Utils;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.Subscription;

import java.util.HashMap;
import java.util.LinkedList;

public class YoutubeSubscriptionFragment extends MvpLceFragment<SwipeRefreshLayout,
		YouTubeChannels,
		YoutubeSubscriptionView,
		YoutubeSubscriptionPresenter>
		implements YoutubeSubscriptionView,
		RecyclerViewItemClickListener<RecyclerView.ViewHolder, DisplayableItem>,
		SwipeRefreshLayout.OnRefreshListener {

	private static YoutubeSubscriptionFragment instance;
	private CachedData mCachedData;
	private SubscriptionListAdapter mAdapter;

	@InjectView(R.id.listview)
	RecyclerView mListView;
	@InjectView(R.id.empty_text)
	TextView mEmptyText;
	@InjectView(R.id.fab)
	FloatingActionButton mFabButton;

	public static synchronized YoutubeSubscriptionFragment getInstance() {
		if (instance == null) {
			instance = new YoutubeSubscriptionFragment();
		}
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCachedData = CachedData.getInstance();
	}

	@Override
	public YoutubeSubscriptionPresenter createPresenter() {
		return new YoutubeSubscriptionPresenter();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_youtube_subscription;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter starts empty and is filled only by onFetchedSubscribingChannels; this
		// fragment is its click listener.
		mAdapter = new SubscriptionListAdapter(getActivity(),
				new LinkedList<DisplayableItem>(), this);
		// contentView is the SwipeRefreshLayout from MvpLceFragment, and a swipe reloads through
		// onRefresh with pullToRefresh true.
		contentView.setOnRefreshListener(this);
		contentView.setColorSchemeColors(Utils.getRefreshIconColors());

		// setting LayoutManager
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		mListView.setLayoutManager(llm);
		mListView.setAdapter(mAdapter);

		mListView.setHasFixedSize(true);
	}

	@OnClick(R.id.fab)
	public void onClickedFabBtn() {
		IntentStarter.showAllChannelListView(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, which includes returning from an activity started by a row tap.
		loadData(false);
	}

	@Override
	public void onDestroy() {
		getPresenter().unsubscribe();
		super.onDestroy();
	}

	@Override
	protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
		return getString(R.string.msg_failed_to_load);
	}

	@Override
	public void loadData(boolean pullToRefresh) {
		// Clearing first stops rows piling up across reloads, since onFetchedSubscribingChannels
		// only ever adds to the adapter.
		mAdapter.clearDataSet();
		mListView.removeAllViews();
		getPresenter().fetchDataFromWebDB(getContext(), pullToRefresh);
	}

	/**
	 * Interface - RecyclerViewItemClickListener
	 */
	@Override
	public void onClickedViewItem(RecyclerView.ViewHolder holder,
	                              DisplayableItem item,
	                              int pos) {
		// Only DisplayableChannelItem rows are added to this adapter, so the cast holds for each
		// click it reports.
		DisplayableChannelItem channelItem = (DisplayableChannelItem) item;
		Intent intent = new Intent(getActivity(), ChannelDetailviewActivity.class);
		intent.putExtra(ChannelDetailviewActivity.KEY_CHANNEL_ID,
				channelItem.getData().getId());
		// Started through the parent fragment with request code 1, so the result goes to the
		// parent's onActivityResult, not this fragment's.
		getParentFragment().startActivityForResult(intent, 1);
	}

	@Override
	public void onFetchedAllChannelListFromWebDB(YouTubeChannels result) {
		// This is stored before the subscription result arrives, because that result is posted to
		// the main thread after this callback returns. onFetchedSubscribingChannels reads this
		// list.
		mCachedData.setWebDbChannelList(result);
	}

	@Override
	public void onFetchedSubscribingChannels(YouTubeSubscriptionList result) {
		// Both maps are keyed by subscribed channel id. One maps to the subscription id, the other
		// to the new-item count, but only where that count is above zero.
		HashMap<String, Long> subscribingChannelPartialInfoMap = new HashMap<>(20);
		HashMap<String, String> subscribingChannelMap = new HashMap<>(20);
		for (Subscription element: result.getCollection()) {
			// (구독중인 채널ID, 구독ID)
			subscribingChannelMap.put(
					element.getSnippet().getResourceId().getChannelId(),
					element.getId());
			if (element.getContentDetails().getNewItemCount() > 0L) {
				subscribingChannelPartialInfoMap.put(
						element.getSnippet().getResourceId().getChannelId(),
						element.getContentDetails().getNewItemCount());
			}
		}

		mCachedData.setMySubscribingChannelIds(subscribingChannelMap);
		mCachedData.setMySubscribingChannelPartialInfo(subscribingChannelPartialInfoMap);

		YouTubeChannels youtubeChannels = mCachedData.getWebDbChannelList();

		// Walks the catalog, not the subscriptions, so a subscribed channel missing from the
		// catalog is cached above but never listed.
		for (Channel element: youtubeChannels.getCollection()) {
			if (subscribingChannelMap.containsKey(element.getId())) {
				// 새 항목이 있는 채널은 앞에 추가
				if (subscribingChannelPartialInfoMap.containsKey(element.getId())) {
					// Example: catalog order A, B, C, all subscribed, with new items on A and C
					// only. A goes first, B goes last, then C goes first, giving C, A, B. Channels
					// with new items end up in reverse catalog order ahead of the rest.
					mAdapter.addFirst(new DisplayableChannelItem(element));
				} else {
					mAdapter.addLast(new DisplayableChannelItem(element));
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		loadData(true);
	}

	// Override LCE control methods
	@Override
	public void showLoading(boolean pullToRefresh) {
		super.showLoading(pullToRefresh);
		// Only pull-to-refresh loads show the swipe indicator, and only when a user swipe has not
		// already started it.
		if (pullToRefresh && !contentView.isRefreshing()) {
			// Posted rather than set directly, so setRefreshing runs from the view's message queue
			// after work already queued there, such as layout.
			contentView.post(new Runnable() {
				@Override public void run() {
					contentView.setRefreshing(true);
				}
			});
		}
	}

	@Override
	public void showContent() {
		super.showContent();
		mEmptyText.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		// showContent, showError and showEmptyView all clear the indicator that showLoading may
		// have started.
		contentView.setRefreshing(false);
	}

	@Override
	public void showError(Throwable e, boolean pullToRefresh) {
		super.showError(e, pullToRefresh);
		contentView.setRefreshing(false);
	}

	@Override
	public void showEmptyView() {
		// Skips the superclass. It hides the list and loading view itself with INVISIBLE, which
		// keeps their layout space while the message shows.
		mEmptyText.setText(getString(R.string.msg_no_subscriptions));
		mEmptyText.setVisibility(View.VISIBLE);

		mListView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		contentView.setRefreshing(false);
	}
}
