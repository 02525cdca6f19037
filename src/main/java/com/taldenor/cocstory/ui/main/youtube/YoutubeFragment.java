package com.taldenor.cocstory.ui.main.youtube;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.taldenor.cocstory.IntentStarter;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.mvp.base.MvpBasePresenter;
import com.taldenor.cocstory.ui.BaseFragment;

/**
 * Drawer item 1: the YouTube tabs (YoutubeTabAdapter) under a tab strip.
 */
public class YoutubeFragment extends BaseFragment<YoutubeView, MvpBasePresenter<YoutubeView>>
        implements YoutubeView {

    public static YoutubeFragment getInstance() {
        return new YoutubeFragment();
    }

    @Override
    public MvpBasePresenter<YoutubeView> createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_youtube;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
        // Child manager, so the tabs' startActivityForResult through getParentFragment() lands here.
        YoutubeTabAdapter adapter = new YoutubeTabAdapter(getChildFragmentManager(), getActivity().getApplicationContext());
        tabs.setBackgroundResource(R.color.primary);
        tabs.setTextColorResource(R.color.foreground1);
        tabs.setIndicatorColorResource(R.color.foreground1);

        viewPager.setAdapter(adapter);
        tabs.setViewPager(viewPager);
    }

    /**
     * Back from the channel detail screen (started by the subscription tab): the full-screen ad is
     * launched for every result, as ToolsFragment does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentStarter.launchFullAdMobView(getActivity());
    }

    @Override
    public void onClickedFabButton() {
        IntentStarter.showAllChannelListView(getActivity());
    }
}
