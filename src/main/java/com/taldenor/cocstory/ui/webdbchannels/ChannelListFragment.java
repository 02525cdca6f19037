package com.taldenor.cocstory.ui.webdbchannels;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.InjectView;

import com.taldenor.cocstory.IntentStarter;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.common.view.spinner.LanguageSpinnerAdapter;
import com.taldenor.cocstory.library.view.mvp.lce.MvpLceFragment;
import com.taldenor.cocstory.library.view.recyclerview.listeners.RecyclerViewItemClickListener;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.model.DisplayableChannelItem;
import com.taldenor.cocstory.model.webdb.LanguageCode;
import com.taldenor.cocstory.model.webdb.LanguageCodeList;
import com.taldenor.cocstory.model.youtube.YouTubeChannels;
import com.taldenor.cocstory.model.youtube.YouTubeSubscriptionList;
import com.taldenor.cocstory.provider.CachedData;
import com.taldenor.cocstory.utils.SharedPrefUtils;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.Subscription;

import java.util.HashMap;
import java.util.LinkedList;

import org.jsoup.helper.StringUtil;

/**
 * Lists web DB channels filtered by the language picked in a toolbar spinner, and marks which of
 * them the user subscribes to.
 */
public class ChannelListFragment extends MvpLceFragment<RecyclerView, YouTubeChannels, ChannelListView, ChannelListPresenter>
		implements ChannelListView, RecyclerViewItemClickListener<RecyclerView.ViewHolder, DisplayableItem> {
	@InjectView(R.id.contentView)
	RecyclerView mListView;

	private ChannelListAdapter mAdapter;
	private CachedData mCachedData;
	private LanguageSpinnerAdapter mLanguageSpinnerAdapter;
	private Spinner mLanguageSpinnerView;
	
	public static ChannelListFragment getInstance() {
		return new ChannelListFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The retained instance keeps mAdapter and the spinner fields when the activity is
		// recreated.
		setRetainInstance(true);
		
		mCachedData = CachedData.getInstance();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_channel_list;
	}

	@Override
	public ChannelListPresenter createPresenter() {
		return new ChannelListPresenter();
	}
	
	/**
	 * Called immediately after {@link #onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)}
	 * has returned, but before any saved state has been restored in to the view.
	 * This gives subclasses a chance to initialize themselves once
	 * they know their view hierarchy has been completely created.  The fragment's
	 * view hierarchy is not however attached to its parent at this point.
	 *
	 * @param view               The View returned by {@link #onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)}.
	 * @param savedInstanceState If non-null, this fragment is being re-constructed
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		mAdapter = new ChannelListAdapter(getActivity(), new LinkedList<DisplayableItem>(), this);
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		llm.setOrientation(LinearLayoutManager.VERTICAL);

		mListView.setLayoutManager(llm);
		mListView.setAdapter(mAdapter);
		mListView.setHasFixedSize(true);
		
		// The language list arrives first; loadData stays a no-op until
		// onFetchedAllLanguagesFromWebDB has created the spinner.
		getPresenter().fetchAllLanguageCodes();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Reloads on every resume, which clears the list and fetches it again for the current
		// spinner selection.
		loadData();
	}
	
	/**
	 * Called when the fragment is no longer in use.  This is called
	 * after {@link #onStop()} and before {@link #onDetach()}.
	 */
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
	}

	/**
	 * Show the simple list.
	 */
	@Override
	public void onFetchedAllChannelListFromWebDB(YouTubeChannels result) {
		mCachedData.setWebDbChannelList(result);

		// Cleared here too: the spinner's selection and the remembered choice both call loadData,
		// so a second reply of the same load would otherwise add its rows again.
		mAdapter.clearDataSet();
		for(Channel element : result.getCollection()) {
			mAdapter.addLast(new DisplayableChannelItem(element));
		}
	}

	@Override
	public void onFetchedSubscribingChannels(YouTubeSubscriptionList channels) {
		// Maps each channel ID to its subscription ID.
		HashMap<String, String> ids = new HashMap<>(20);
		for(Subscription element : channels.getCollection()) {
			ids.put(element.getSnippet().getResourceId().getChannelId(), element.getId());
		}
		mCachedData.setMySubscribingChannelIds(ids);
		
		// Every row is rebound, so each shows the subscription state just fetched.
		mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
	}

	@Override
	public void onClickedViewItem(RecyclerView.ViewHolder viewHolder, DisplayableItem info, int position) {				
		final DisplayableChannelItem item = (DisplayableChannelItem) info;		
	
		IntentStarter.showChannelDetailView(getActivity(), item.getData());
	}

	@Override
	public void onFetchedAllLanguagesFromWebDB(LanguageCodeList result) {
		Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
		if(toolbar != null) {
			// "all" is prepended so position 0 means no language filter; it is also the fallback
			// used for a blank saved code.
			result.addFirst(new LanguageCode(0L, LanguageCodeList.LANG_CODE_ALL, getString(R.string.all_display)));

			View spinnerContainer = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_spinner, toolbar, false);
			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// The spinner fills the toolbar using ActionBar layout params.
			toolbar.addView(spinnerContainer, lp);


			mLanguageSpinnerAdapter = new LanguageSpinnerAdapter(getActivity().getLayoutInflater());
			mLanguageSpinnerAdapter.setData(result);

			mLanguageSpinnerView = (Spinner)spinnerContainer.findViewById(R.id.toolbar_spinner);
			mLanguageSpinnerView.setAdapter(mLanguageSpinnerAdapter);
			mLanguageSpinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					String langCode = mLanguageSpinnerAdapter.getItem(position).getName();
					// The choice is saved so the next fragment start restores it through
					// getLastSelectedLanguageCode.
					SharedPrefUtils.setPrefData(getContext(), SharedPrefUtils.LAST_SELECTED_LANGUAGE_CODE, langCode);

					loadData();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			getPresenter().getLastSelectedLanguageCode(getContext());
		}
	}

	@Override
	public void onFetchedLastSelectedLanguageCodeFromPrefFile(String language) {
		// A blank or missing saved code falls back to "all".
		String langCode = StringUtil.isBlank(language) ? LanguageCodeList.LANG_CODE_ALL : language;
		int spinnerPosition = mLanguageSpinnerAdapter.getPositionByLangCode(langCode);

		// The selection may also fire onItemSelected, which itself calls loadData again.
		mLanguageSpinnerView.setSelection(spinnerPosition);

		loadData();
	}

	@Override
	public void enableSpinnerView(boolean enable) {
		mLanguageSpinnerView.setEnabled(enable);
	}

	private void loadData() {
		if(mLanguageSpinnerView != null) {
			// Clear all items and views
			mAdapter.clearDataSet();
			// Views are removed along with the data so none from the previous language stay on
			// screen before the new result comes in.
			mListView.removeAllViews();

			int pos = mLanguageSpinnerView.getSelectedItemPosition();
			// The language code of the selected row is passed to the web DB query.
			String langCode = mLanguageSpinnerAdapter.getItem(pos).getName();

			getPresenter().fetchDataFromWebDB(langCode);
		}
	}
}
