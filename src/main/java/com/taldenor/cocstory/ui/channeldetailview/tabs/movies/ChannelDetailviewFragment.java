/*
 * Lists a YouTube channel's playlist items under a header that shows the channel and lets the user
 * subscribe or unsubscribe. Each view creation calls fetchDataFirstTime, which clears the adapter
 * and asks ChannelDetailviewPresenter for the channel details and the first page. The scroll
 * listener then requests further pages with the stored next-page token until the token is empty.
 * Subscription taps go to the presenter; their results update CachedData, post an
 * UpdatedSubscriptionEvent and reload everything. The adapter, channel id and token live in the
 * retained instance, while the views and the scroll listener are rebuilt each time.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.movies;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.exceptions.QueryException;
import com.taldenor.cocstory.library.view.mvp.base.MvpFragment;
import com.taldenor.cocstory.library.view.recyclerview.listeners.InfiniteLinearRecyclerViewScrollListener;
import com.taldenor.cocstory.library.view.recyclerview.listeners.RecyclerViewItemClickListener;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.model.youtube.ActivityListHeaderViewItem;
import com.taldenor.cocstory.model.youtube.PlaylistItemList;
import com.taldenor.cocstory.model.youtube.PlaylistItemWrapper;
import com.taldenor.cocstory.provider.CachedData;
import com.taldenor.cocstory.ui.bus.UpdatedSubscriptionEvent;
import com.taldenor.cocstory.ui.channeldetailview.ChannelDetailviewActivity;
import com.taldenor.cocstory.utils.AdMobUtils;
import com.taldenor.cocstory.utils.ToastUtils;
import com.taldenor.cocstory.utils.Utils;
import com.google.android.gms.ads.AdView;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.Subscription;

import java.util.LinkedList;

import de.greenrobot.event.EventBus;

/**
 * Fragment for displaying playlist items of youtube channel
 */
public class ChannelDetailviewFragment extends MvpFragment<ChannelDetailView, ChannelDetailviewPresenter>
        implements ChannelDetailView, RecyclerViewItemClickListener<RecyclerView.ViewHolder, DisplayableItem>,
        SubscribingStateClickListener {

    private static final String TAG = "coc_story";
    private static final String LOG_PREFIX = Utils.getLogPrefix("ChannelDetailviewFragment");

    @InjectView(R.id.listview) RecyclerView mListView;

    /**
     * Holds the header item at position 0, then the playlist entries, plus a footer until the last
     * page arrives.
     */
    private PlaylistItemListAdapter mAdapter;

    private String mChannelId;

    private InfiniteLinearRecyclerViewScrollListener mScrollListener;

    /**
     * Token for the next page from the last response; null or empty means no further page.
     */
    private String mFetchingNextPageToken;
    @InjectView(R.id.adView) AdView mAdView;
    private ProgressBar mListViewLoading;

    public static ChannelDetailviewFragment getInstance() {
        return new ChannelDetailviewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the adapter, channel id and token through configuration changes; onViewCreated
        // relies on this to skip rebuilding the adapter.
        setRetainInstance(true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_channel_detailview;
    }

    @Override
    public ChannelDetailviewPresenter createPresenter() {
        return new ChannelDetailviewPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created only on first creation; a retained instance reuses its existing
        // adapter and channel id after rotation, a fresh one after process death creates them.
        if (mAdapter == null) {
            mChannelId = getActivity().getIntent().getStringExtra(ChannelDetailviewActivity.KEY_CHANNEL_ID);
            mAdapter = new PlaylistItemListAdapter(getActivity(), new LinkedList<DisplayableItem>(), this, this, mChannelId);
        }

        // A new layout manager each time, since it is bound to the freshly inflated RecyclerView.
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        mListView.setLayoutManager(llm);
        mListView.setHasFixedSize(false);
        mListView.setAdapter(mAdapter);

        // Fires when scrolling nears the end. With an empty token the last page has already
        // arrived, so nothing is requested.
        mScrollListener = new InfiniteLinearRecyclerViewScrollListener(llm) {
            @Override
            public void onLoadNextDataMore() {
                if (TextUtils.isEmpty(mFetchingNextPageToken)) {
                    Log.d(TAG, LOG_PREFIX + "There is no items to fetch from Youtube");
                }
                else {
                    getPresenter().fetchPlaylistItemList(mChannelId, mFetchingNextPageToken);
                }
            }
        };
        mListView.addOnScrollListener(mScrollListener);
        // Looked up inside the list container, so it finds that container's own loadingView.
        mListViewLoading = (ProgressBar) view.findViewById(R.id.listview_container).findViewById(R.id.loadingView);

        // Runs on every view creation, so a rotation reloads the channel and the list from the
        // first page.
        fetchDataFirstTime();
    }

    @Override
    public void onDestroyView() {
        // Cancels all presenter requests before the views go away, so no callback touches
        // destroyed views.
        getPresenter().unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onClickedViewItem(RecyclerView.ViewHolder viewHolder, DisplayableItem data, int position) {
        Intent intent;
        // Only playlist entries are expected here, since data is cast to PlaylistItemWrapper.
        PlaylistItemWrapper info = (PlaylistItemWrapper) data;
        StringBuilder uriBuilder = new StringBuilder(128);
        uriBuilder.append("http://www.youtube.com/watch?v=");
        uriBuilder.append(info.getData().getSnippet().getResourceId().getVideoId());
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBuilder.toString()));
        startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {
        // The presenter raises QueryException when the channel has no snippet, so that case gets
        // its own message.
        if (e instanceof QueryException)
            ToastUtils.showMsg(getActivity(), "Occurs a query exception");
        else
            ToastUtils.showMsg(getActivity(), "Occurs an exception");
    }

    @Override
    public void onFetchedChannelInfo(Channel result) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(result.getSnippet().getTitle());
        ActivityListHeaderViewItem data = new ActivityListHeaderViewItem(result);
        data.setLoaded(true);
        // Replaces position 0, the header slot, with the channel data marked as loaded.
        mAdapter.setData(0, data);

        AdMobUtils adMobUtils = new AdMobUtils();
        // The ad is requested only after channel info has arrived.
        mAdView.loadAd(adMobUtils.getAdRequest());
    }


    @Override
    public void onClickedSubscriptionView() {
        // CachedData decides the action: if this channel has a cached subscription, the tap
        // unsubscribes using its cached id; otherwise it subscribes.
        boolean subscribingNow = CachedData.getInstance().subscribingChannel(mChannelId);
        if (subscribingNow) getPresenter().sendDeleteSubscriptionCommand(CachedData.getInstance().getSubscriptionId(mChannelId));
        else getPresenter().sendInsertSubscriptionCommand(mChannelId);
        enableButtons(false);
    }

    @Override
    public void onInsertedSubscription(Subscription result) {
        // Records the new subscription id so a later tap can delete it.
        CachedData.getInstance().addSubscriptionId(mChannelId, result.getId());
        // Lets other bus subscribers refresh their subscription data.
        EventBus.getDefault().post(new UpdatedSubscriptionEvent());
        // Redraws the header so it reflects the updated cache.
        mAdapter.notifyItemChanged(0);
        // Then reloads the header and the list from scratch.
        fetchDataFirstTime();
        enableButtons(true);
    }

    @Override
    public void onDeletedSubscription(Boolean result) {
        // true means the delete succeeded; only then is the cache entry removed.
        if (result) {
            String removed = CachedData.getInstance().deleteSubscription(mChannelId);
            // deleteSubscription returns the removed id; an empty result means none was cached for
            // this channel.
            if (TextUtils.isEmpty(removed))
                ToastUtils.showMsg(getContext(), "Failed to delete subscription id from the hashMap");
            EventBus.getDefault().post(new UpdatedSubscriptionEvent());
        }
        else {
            ToastUtils.showMsg(getContext(), getString(R.string.msg_error_delete_subscription));
        }
        enableButtons(true);
        // Reloads either way so the header shows the current subscription state.
        fetchDataFirstTime();
    }

    @Override
    public void showListItemLoadingView() {
        mListViewLoading.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the list's layout space while the spinner shows.
        mListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideListItemLoadingView() {
        mListViewLoading.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFetchedPlaylistItemList(PlaylistItemList result) {
        // Stored before appending, so the scroll listener uses the new token at the next end of
        // the list.
        mFetchingNextPageToken = result.getNextToken();
        for (PlaylistItemWrapper element : result.getCollection()) {
            mAdapter.addLast(element);
        }
        // No token means the last page was added, so the footer is dropped.
        if (TextUtils.isEmpty(mFetchingNextPageToken)) {
            mAdapter.removeFooterView();
        }
    }

    private void enableButtons(boolean enable) {

    }

    /**
     * Resets the list, the next-page token and the scroll listener before requesting the first
     * page (empty token), so pagination restarts from the top.
     */
    private void fetchDataFirstTime() {
        // Cleared first, so a scroll during the reload cannot ask for a page from the old listing.
        mFetchingNextPageToken = null;
        mAdapter.clearDataSet();
        mAdapter.setUsingHeaderView(true);
        mAdapter.setUsingFooterView(true);
        // Resets the listener's paging state along with the emptied list.
        mScrollListener.initScollListener();
        getPresenter().fetchChannelDetail(mChannelId);
        // An empty token asks for the first page and makes the presenter show the list loading
        // view.
        getPresenter().fetchPlaylistItemList(mChannelId, "");
    }
}
