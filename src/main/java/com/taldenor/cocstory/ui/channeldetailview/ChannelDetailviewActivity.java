/*
 * Shows one channel as three swipeable tabs. onCreate sets the result, loads the layout, and makes
 * the toolbar's back arrow close the screen. It then feeds a ViewPager from
 * ChannelDetailViewTabAdapter and links it to a PagerSlidingTabStrip. The @InjectView fields are
 * assigned by the generated ViewInjector and used right after setContentView. Every onDestroy adds
 * one to a launch counter stored in shared preferences.
 */
package com.taldenor.cocstory.ui.channeldetailview;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.core.CoreActivity;
import com.taldenor.cocstory.ui.channeldetailview.tabs.ChannelDetailViewTabAdapter;
import com.taldenor.cocstory.utils.BuildUtils;
import com.taldenor.cocstory.utils.SharedPrefUtils;

public class ChannelDetailviewActivity extends CoreActivity {
    public static final String KEY_CHANNEL_ID = "channel_id";
    /**
     * Package-private so the generated injector can assign it directly.
     */
    @InjectView(R.id.toolbar)
    Toolbar mToolBar;

    // region ( Tab )
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    private ChannelDetailViewTabAdapter mTabAdapter;
    @InjectView(R.id.pager)
    ViewPager mViewPager;
    // endregion

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any close: finish() hands this result to the caller, a later one is lost.
        setResult(RESULT_OK);
        // The layout must contain views with the ids toolbar, tabs and pager, because the injector
        // requires all three.
        setContentView(R.layout.activity_channel_detailview);
        setSupportActionBar(mToolBar);
        mToolBar.setTitle(R.string.channel_list);
        mToolBar.setNavigationIcon(BuildUtils.getBackArrowDrawable(this));
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition exists only from API 21 (Lollipop) on and plays the exit
                // transition. Older versions fall back to a plain finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

        // The context is used only to resolve tab titles, so the application context is enough.
        mTabAdapter = new ChannelDetailViewTabAdapter(getSupportFragmentManager(), getApplicationContext());
        mTabs.setBackgroundResource(R.color.primary);
        mTabs.setTextColorResource(R.color.foreground1);
        mTabs.setIndicatorColorResource(R.color.foreground1);

        mViewPager.setAdapter(mTabAdapter);
        // Must come after setAdapter, because the tab strip reads the pager's adapter to build its
        // tabs and refuses a pager that has none.
        mTabs.setViewPager(mViewPager);
    }

    /**
     * The back key finishes the screen directly and returns true, so the default back handling
     * never runs. Every other key goes to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Read, increment and write back: for example, a stored 4 becomes 5. Two activities doing
        // this at the same time could lose one count.
        int editTroopSpecCount = SharedPrefUtils.getPrefDataInt(getApplicationContext(), SharedPrefUtils.LAUNCH_COUNT_OF_EDITING_TROOP_SPEC);
        editTroopSpecCount++;
        SharedPrefUtils.setPrefData(getApplicationContext(), SharedPrefUtils.LAUNCH_COUNT_OF_EDITING_TROOP_SPEC, editTroopSpecCount);
        // Runs after the counter update, so the preferences are written before the base class
        // tears down.
        super.onDestroy();
    }
}
