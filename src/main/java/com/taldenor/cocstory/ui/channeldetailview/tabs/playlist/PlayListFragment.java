/*
 * Shows a channel's playlists in a paged RecyclerView. On view creation it sets up the list and a
 * scroll listener, then starts a first fetch through PlayListPresenter. The presenter calls back
 * through the PlayListView methods. Each fetched page is appended to PlayListAdapter, and its
 * next-page token is kept for the scroll listener's next request. A tap on a row opens the
 * playlist as a watch URL through an ACTION_VIEW intent.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.playlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.exceptions.QueryException;
import com.taldenor.cocstory.library.view.recyclerview.listeners.InfiniteLinearRecyclerViewScrollListener;
import com.taldenor.cocstory.library.view.recyclerview.listeners.RecyclerViewItemClickListener;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.model.youtube.PlaylistWrapper;
import com.taldenor.cocstory.model.youtube.YouTubePlayList;
import com.taldenor.cocstory.ui.BaseFragment;
import com.taldenor.cocstory.ui.channeldetailview.ChannelDetailviewActivity;
import com.taldenor.cocstory.utils.ToastUtils;
import com.taldenor.cocstory.utils.Utils;

import java.util.Iterator;
import java.util.LinkedList;

public class PlayListFragment extends BaseFragment<PlayListView, PlayListPresenter>
        implements PlayListView, RecyclerViewItemClickListener<RecyclerView.ViewHolder, DisplayableItem> {

    private static final String TAG = "coc_story";

    private static final String LOG_PREFIX = Utils.getLogPrefix("PlayListFragment");

    public static PlayListFragment getInstance() {
        return new PlayListFragment();
    }

    /**
     * Package-private, not private, so the injector class in this package can assign it.
     */
    @InjectView(R.id.listview)
    RecyclerView mListView;

    @InjectView(R.id.empty_text)
    TextView mEmptyText;

    private ProgressBar mListViewLoading;

    private PlayListAdapter mAdapter;

    private String mChannelId;

    /**
     * Token for the next page from the last response; empty or null means no more pages, which
     * stops further loads and removes the footer.
     */
    private String mFetchingNextPageToken;

    private InfiniteLinearRecyclerViewScrollListener mScrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps the adapter, channel id and page token across configuration
        // changes, while the views are rebuilt in onViewCreated.
        setRetainInstance(true);
    }

    @Override
    public PlayListPresenter createPresenter() {
        return new PlayListPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_playlist;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // They are created only when this instance has none yet. A retained fragment keeps them,
        // one restored after process death creates them.
        if (mAdapter == null) {
            mChannelId = getActivity().getIntent().getStringExtra(ChannelDetailviewActivity.KEY_CHANNEL_ID);
            mAdapter = new PlayListAdapter(getActivity(), new LinkedList<>(), this);
        }

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(llm);
        mListView.setHasFixedSize(false);
        mListView.setAdapter(mAdapter);

        // Called by the scroll listener when it asks for more data; a page is requested only while
        // a next-page token is known.
        mScrollListener = new InfiniteLinearRecyclerViewScrollListener(llm) {
            @Override
            public void onLoadNextDataMore() {
                if (TextUtils.isEmpty(mFetchingNextPageToken)) {
                    Log.d(TAG, LOG_PREFIX + "There is no items to fetch from Youtube");
                } else {
                    getPresenter().fetchPlayLists(mChannelId, mFetchingNextPageToken);
                }
            }
        };
        mListView.addOnScrollListener(mScrollListener);

        mListViewLoading = (ProgressBar) view.findViewById(R.id.loadingView);

        // Runs on every view creation, so even a retained adapter is cleared and the list is
        // refetched from the first page.
        fetchDataFirstTime();
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending request before the view is destroyed, so no result is delivered to
        // its views afterwards.
        getPresenter().unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void showListItemLoadingView() {
        mListViewLoading.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the list's layout space while the spinner shows.
        mListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideListItemLoadingView() {
        mListViewLoading.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        mEmptyText.setText(getString(R.string.msg_no_playlist));
        mEmptyText.setVisibility(View.VISIBLE);
        mListViewLoading.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClickedViewItem(RecyclerView.ViewHolder viewHolder, DisplayableItem info, int position) {

        PlaylistWrapper data = (PlaylistWrapper) info;
        String thumbnailUrl = data.getPlayList().getSnippet().getThumbnails().getDefault().getUrl();
        if (TextUtils.isEmpty(thumbnailUrl)) {
            Log.d(TAG, LOG_PREFIX + "Selected playlist has no url");
            ToastUtils.showMsg(getContext(), "Selected playlist has no url");
        } else {
            // The second-to-last path segment becomes the v parameter: for a url ending in
            // "/abc/default.jpg", split gives [..., "abc", "default.jpg"] and v=abc, and the
            // playlist id goes in list.
            String[] videoIdArrs = thumbnailUrl.split("/");
            // Fewer than two pieces means there is no segment before the last, as for a url with
            // no slash.
            if (videoIdArrs == null || videoIdArrs.length < 2) {
                ToastUtils.showMsg(getContext(), "Thumbnail url is invalid (Used by extracting the id");
            } else {
                StringBuilder uriBuilder = new StringBuilder(128);
                uriBuilder.append("http://www.youtube.com/watch?v=");
                uriBuilder.append(videoIdArrs[videoIdArrs.length - 2]);
                uriBuilder.append("&list=");
                uriBuilder.append(data.getPlayList().getId());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBuilder.toString()));
                startActivity(intent);
            }
        }
    }

    // View

    @Override
    public void onFetchedPlayList(YouTubePlayList value) {
        // Stops any fling before appending, so the new rows are added while the list is at rest.
        mListView.stopScroll();
        mFetchingNextPageToken = value.getNextToken();
        Iterator<PlaylistWrapper> iterator = value.getCollection().iterator();
        // Fill-in the added items into the UI
        while (iterator.hasNext()) {
            mAdapter.addLast(iterator.next());
        }
        // End of list
        if (TextUtils.isEmpty(mFetchingNextPageToken)) {
            // The footer stays while another page can be fetched and is removed once the token is
            // empty.
            mAdapter.removeFooterView();
        }
    }

    @Override public void onError(Throwable e) {
        if (e instanceof QueryException) {
            ToastUtils.showMsg(getActivity(), "Occurs a query exception");
        } else {
            ToastUtils.showMsg(getActivity(), "Occurs an exception");
        }
    }

    /**
     * Resets state for a fresh load: it empties the data, turns the footer on and resets the
     * scroll listener. It then asks for the first page with an empty token, which the presenter
     * treats as the initial load that shows the spinner.
     */
    private void fetchDataFirstTime() {
        mAdapter.clearDataSet();
        mAdapter.setUsingFooterView(true);
        mScrollListener.initScollListener();
        getPresenter().fetchPlayLists(mChannelId, "");
    }
}
