/*
 * Fragment for the YouTube "my info" tab. It pairs the layout fragment_youtube_myinfo with a new
 * YoutubeMyinfoPresenter through BaseFragment.
 */
package com.taldenor.cocstory.ui.main.youtube.tabs.myinfo;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.ui.BaseFragment;

public class YoutubeMyinfoFragment extends BaseFragment<YoutubeMyinfoView,
		YoutubeMyinfoPresenter> {
	private static YoutubeMyinfoFragment instance;

	/**
	 * Creates one shared instance on first use and returns that same object on every later call.
	 */
	public static synchronized YoutubeMyinfoFragment getInstance() {
		if (instance == null) {
			instance = new YoutubeMyinfoFragment();
		}
		return instance;
	}

	@Override
	public YoutubeMyinfoPresenter createPresenter() {
		return new YoutubeMyinfoPresenter();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_youtube_myinfo;
	}
}
