/*
 * The YouTube home tab. It shows a vertical RecyclerView whose visibility is swapped with a
 * progress bar by the show and hide loading callbacks. When sections are fetched, it checks the
 * subscribed channel ids cached in CachedData and collects their keys when any exist.
 */
package com.taldenor.cocstory.ui.main.youtube.tabs.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.recyclerview.listeners.InfiniteLinearRecyclerViewScrollListener;
import com.taldenor.cocstory.library.view.recyclerview.listeners.RecyclerViewItemClickListener;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.provider.CachedData;
import com.taldenor.cocstory.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Map;

public class ChannelSectionsFragment
    extends BaseFragment<ChannelSectionsView, ChannelSectionsPresenter>
    implements ChannelSectionsView, RecyclerViewItemClickListener<RecyclerView.ViewHolder, DisplayableItem> {

  /**
   * A single shared instance, created lazily; the tab adapter obtains it through getInstance.
   */
  private static ChannelSectionsFragment instance;

  /**
   * The method is synchronized, so two threads calling it at once cannot create two fragments.
   */
  public static synchronized ChannelSectionsFragment getInstance() {
    if (instance == null) {
      instance = new ChannelSectionsFragment();
    }
    return instance;
  }

  @InjectView(R.id.listview)
  RecyclerView mListView;
  private ChannelSectionsAdapter mAdapter;
  private ProgressBar mListViewLoading;
  private String mFetchingNextPageToken;

  //////////////////////////////////////////////////////////////////
  @Override
  public ChannelSectionsPresenter createPresenter() {
    return new ChannelSectionsPresenter();
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_youtube_home;
  }

  //////////////////////////////////////////////////////////////////
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Set listview
    LinearLayoutManager llm = new LinearLayoutManager(getActivity());
    llm.setOrientation(LinearLayoutManager.VERTICAL);

    mListView.setLayoutManager(llm);
    mListView.setAdapter(mAdapter);
    mListView.addOnScrollListener(new InfiniteLinearRecyclerViewScrollListener(llm) {
      @Override
      public void onLoadNextDataMore() {
        if (TextUtils.isEmpty(mFetchingNextPageToken)) {
        }
      }
    });
    // The list stays hidden until hideListItemLoadingView makes it VISIBLE.
    mListView.setVisibility(View.GONE);
    // The progress bar is looked up inside the listview_container layout, not directly from the
    // root view.
    mListViewLoading = (ProgressBar) view.findViewById(R.id.listview_container).findViewById(R.id.loadingView);
  }

  @Override
  public void onClickedViewItem(RecyclerView.ViewHolder holder, DisplayableItem item, int pos) {


  }

  @Override
  public void showListItemLoadingView() {
    mListViewLoading.setVisibility(View.VISIBLE);
    // INVISIBLE keeps the list's layout space, so the screen does not shift while loading.
    mListView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void hideListItemLoadingView() {
    mListViewLoading.setVisibility(View.INVISIBLE);
    mListView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onFetchedChannelSections() {
    // Check if it is empty channel or not
    ArrayList<String> channelList = new ArrayList<String>();
    // If the cached map has no entries, the empty view is used. Otherwise each entry's key, a
    // channel id, is collected in iteration order. For example, a map with two entries yields a
    // two-element channelList.
    if (CachedData.getInstance().getMySubscribingChannelIds().isEmpty()) {
      updateEmptyView();
    } else {
      for (Map.Entry<String,String> element : CachedData.getInstance().getMySubscribingChannelIds().entrySet()) {
        channelList.add(element.getKey());
      }
    }
  }

  /**
   * Update empty view
   */
  private void updateEmptyView() {

  }
}
