/*
 * Hosts the main screen, made of a toolbar used as the action bar, a navigation drawer fragment
 * and a content container whose fragment is replaced whenever the drawer reports a selection. The
 * drawer calls back into this activity through NavigationDrawerFragment.NavigationDrawerCallbacks
 * for content selection, logout and analytics. In the other direction, this activity calls the
 * drawer to set it up, to read its open state and current item, and to refresh the user info. The
 * analytics tracker is initialised on resume and released on pause. A Back press has to be
 * repeated within two seconds to close the activity.
 */
package com.taldenor.cocstory.ui.main.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.feature.analytics.TrackerInstance;
import com.taldenor.cocstory.library.dialog.MaterialDialog;
import com.taldenor.cocstory.library.view.core.CoreActivity;
import com.taldenor.cocstory.model.DrawerItem;
import com.taldenor.cocstory.provider.GoogleApiClientWrapper;
import com.taldenor.cocstory.ui.login.LoginActivity;
import com.taldenor.cocstory.ui.main.activity.navdrawer.NavigationDrawerFragment;
import com.taldenor.cocstory.ui.main.tools.ToolsFragment;
import com.taldenor.cocstory.ui.main.youtube.YoutubeFragment;
import com.taldenor.cocstory.utils.SharedPrefUtils;
import com.taldenor.cocstory.utils.ToastUtils;

public class MainActivity extends CoreActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks, MainActivityInteractor {

    /**
     * Filled by MainActivity$$ViewInjector from R.id.toolbar and null until that injection has
     * run.
     */
    @InjectView(R.id.toolbar)
    Toolbar mToolBar;

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Used to store the last screen title. For use in {@link #restoreActionBar()}.
     */
    private CharSequence mTitle;

    /**
     * Set for two seconds after the first Back press; while it is set, askExit finishes the
     * activity.
     */
    private boolean mTouchedExitOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(mToolBar);

        // Looked up rather than created, so the fragment must come from the inflated layout or
        // restored state; setUp below dereferences it.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Captured once here so that restoreActionBar can put this title back when the options
        // menu is built with the drawer closed.
        mTitle = getTitle();

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(getSupportActionBar(),
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));

        getStatusBarHeight();
    }

    @Override
    public void onLogoutButtonClicked() {
        // The confirmation dialog ignores touches outside it, so only its two buttons close it.
        final MaterialDialog dlg = new MaterialDialog(MainActivity.this);
        dlg.setBackground(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dlg.setTitle(R.string.logout);
        dlg.setMessage(R.string.ask_logout);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setNegativeButton(getString(R.string.no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setPositiveButton(getString(R.string.yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns off automatic login and resets the Google account before opening
                // LoginActivity; finish() then removes this activity, so Back does not return to
                // it.
                SharedPrefUtils.setPrefData(getApplicationContext(), SharedPrefUtils.LOGIN_AUTOMATICALLY, false);

                GoogleApiClientWrapper.getInstance().clearDefaultAccountAndReconnect();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dlg.show();
    }

    @Override
    protected void onResume() {
        // The tracker is initialised before super.onResume and released before super.onPause, so
        // it is live only while the activity is in the foreground.
        TrackerInstance.getInstance().init(getApplicationContext());
        super.onResume();
    }

    @Override
    protected void onPause() {
        TrackerInstance.getInstance().release();
        super.onPause();
    }

    @Override
    public void sendAnalytics(String category, String action, String label) {
        // Forwards the drawer's analytics events to the shared tracker using the application
        // context.
        TrackerInstance.getInstance().sendEvent(getApplicationContext(), category, action, label);
    }

    @Override
    public void onNavigationDrawerItemSelected(DrawerItem selectedItem) {
        // update the main content by replacing fragments
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already registered under the item's tag is reused without a back-stack entry.
        // Otherwise a new fragment is created for the video-list or tools id, and the replace is
        // pushed onto the back stack under that tag. Any other id throws, so this relies on the
        // drawer's selectItem handling the external entries itself.
        Fragment fragment = fragmentManager.findFragmentByTag(selectedItem.getTag());
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment, selectedItem.getTag())
                    .commit();
        } else {
            switch (selectedItem.getId()) {
                case DrawerItem.ID_VIDEO_LIST:
                    fragment = YoutubeFragment.getInstance();
                    break;
                case DrawerItem.ID_TOOLS:
                    fragment = ToolsFragment.getInstance();
                    break;
                default:
                    throw new IllegalArgumentException("You clicked a not defined fragment");
            }
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment, selectedItem.getTag())
                    .addToBackStack(selectedItem.getTag())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the content menu only while the drawer is closed. While it is open, the drawer
        // fragment inflates the same menu with the app name as the title.
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            getMenuInflater().inflate(R.menu.menu_youtube_main, menu);
            restoreActionBar();
            return true;
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu, including those the drawer toggle issues on open
        // and close, so the title follows the drawer's current item; the subscription action is
        // disabled while the drawer is open.
        getSupportActionBar().setTitle(mNavigationDrawerFragment.getCurrentSelectedItem().getTitle());
        MenuItem item = menu.findItem(R.id.action_show_subscription);
        item.setEnabled(!mNavigationDrawerFragment.isDrawerOpen());

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed to askExit in place of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            askExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onUpdatedMyInfo() {
        // Reached through MainActivityInteractor when the user's info changes, and makes the
        // drawer fetch the profile again.
        mNavigationDrawerFragment.updateMyInfo();
    }

    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }

    /**
     * The first Back press shows a toast and sets the flag, and a Handler clears it after 2000 ms.
     * A second press 1.5 s later finishes the activity, while one 2.5 s later starts the cycle
     * again.
     */
    private void askExit() {
        if (mTouchedExitOnce) {
            finish();
        } else {
            ToastUtils.showMsg(getApplicationContext(), getString(R.string.msg_touch_one_more_to_finish));
            mTouchedExitOnce = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTouchedExitOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when
     * the name is not found, and then 0 is returned; otherwise the result is the size in pixels.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
