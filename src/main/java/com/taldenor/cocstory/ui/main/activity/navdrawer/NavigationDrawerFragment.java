/*
 * Drives the navigation drawer. It builds six drawer entries from fixed ids, shows them in a list,
 * and turns a tap into either an external launch or a content change reported to the host through
 * NavigationDrawerCallbacks. It also shows the user's channel name, picture and account, which it
 * asks its MVP presenter to fetch and receives through onFetchedUserProfile or onError. The host
 * has to call setUp: until then mDrawerLayout is null, and closing the drawer and checking whether
 * it is open are skipped. The selected id survives recreation through saved state, and whether the
 * drawer was ever opened is kept in default shared preferences.
 */
package com.taldenor.cocstory.ui.main.activity.navdrawer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldenor.cocstory.IntentStarter;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.feature.analytics.TrackerInstance;
import com.taldenor.cocstory.library.picasso.CircleTransform;
import com.taldenor.cocstory.library.view.mvp.base.MvpFragment;
import com.taldenor.cocstory.model.AccountInfo;
import com.taldenor.cocstory.model.DrawerItem;
import com.taldenor.cocstory.provider.CachedData;
import com.taldenor.cocstory.utils.ToastUtils;
import com.taldenor.cocstory.utils.Utils;
import com.google.api.services.youtube.model.Channel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends MvpFragment<NavigationMenuView, NavigationMenuPresenter> implements NavigationMenuView {
    /**
     * Prepended to both error log messages, which are written under TAG.
     */
    private static final String LOG_PREFIX = Utils.getLogPrefix("NavigationDrawerFragment");

    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Tracks whether the user has opened the drawer manually.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    private static final String TAG = "coc_story";

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks mCallbacks;

    /**
     * Bound by the view injector; it holds the entries from updateItems, with the current content
     * row checked.
     */
    @InjectView(R.id.listview)
    ListView mDrawerListView;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Set only in setUp. selectItem, onClickedUserInfoView, isDrawerOpen and onCreateOptionsMenu
     * each check it for null first.
     */
    private DrawerLayout mDrawerLayout;

    /**
     * This fragment's own container in the activity layout, found by the id passed to setUp; it is
     * the drawer view that mDrawerLayout opens, closes and queries.
     */
    private View mFragmentContainerView;

    /**
     * The content item last switched to. Only the video-list start value, a restored id or
     * selectItem's content branch assign it, so it is the row re-checked after external launches
     * and the id written in onSaveInstanceState.
     */
    private DrawerItem mCurrentSelectedItem;

    /**
     * Loaded from preferences in onCreate, and set to true both in memory and in preferences the
     * first time the drawer opens.
     */
    private boolean mUserLearnedDrawer;

    /**
     * Replaced by updateItems; the list click listener and selectItem read items and positions
     * from it, so updateItems must run before either.
     */
    private NavigationMenuAdapter mAdapter;

    @InjectView(R.id.picture)
    ImageView mMyPicture;

    @InjectView(R.id.label_name)
    TextView mUserNameTextView;

    @InjectView(R.id.label_account)
    TextView mAccountTextView;

    @InjectView(R.id.logout_container)
    View mLogoutContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to false when the preference has never been written.
        mUserLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREF_USER_LEARNED_DRAWER, false);

        // After recreation the saved id is rebuilt into a full DrawerItem; on a fresh start the
        // video list is current. For example, a saved ID_TOOLS yields the tools item with its
        // localized title and icon.
        if (savedInstanceState != null) {
            int id = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mCurrentSelectedItem = convertConstantToNavDrawerItem(getActivity().getApplicationContext(), id);
        } else {
            mCurrentSelectedItem = convertConstantToNavDrawerItem(getActivity().getApplicationContext(), DrawerItem.ID_VIDEO_LIST);
        }
    }

    /**
     * Create the presenter instance, needs to be implemented by subclasses
     *
     * @return presenter instance
     */
    @Override
    public NavigationMenuPresenter createPresenter() {
        return new NavigationMenuPresenterImpl();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_navigation_drawer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap passes the adapter's item at that position to selectItem.
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DrawerItem item = mAdapter.getItem(position);
                selectItem(item);
            }
        });

        // Must precede selectItem, which asks the adapter for row positions.
        updateItems();

        // Replays the current selection on each view creation, so the host receives
        // onNavigationDrawerItemSelected and an analytics event each time. mCallbacks is already
        // set here because onAttach runs before onViewCreated.
        selectItem(mCurrentSelectedItem);
        int selectedPosition = mAdapter.getPositionByMenuId(mCurrentSelectedItem.getId());
        mDrawerListView.setItemChecked(selectedPosition, true);

        ((TextView) mLogoutContainer.findViewById(R.id.title)).setText(getResources().getText(R.string.logout));
        // The logout row reuses the shared item layout, so its icon, like its title just above, is
        // filled in code.
        mLogoutContainer.findViewById(R.id.icon).setBackgroundResource(R.drawable.ic_logout);
    }

    @OnClick(R.id.memberinfo)
    public void onClickedUserInfoView() {
        // Tapping the user info only closes the drawer; before setUp there is no drawer to close.
        if(mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
    }

    @OnClick(R.id.logout_container)
    public void onLogoutClicked() {
        // Hands logout to the host; MainActivity shows a confirmation dialog.
        mCallbacks.onLogoutButtonClicked();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity does not implement NavigationDrawerCallbacks, the error is only logged
        // and mCallbacks stays null.
        try {
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            Log.e(TAG, LOG_PREFIX + "Activity must implement NavigationDrawerCallbacks.");
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the activity after detaching.
        mCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the item's id rather than a list position; onCreate turns it back into an item
        // with convertConstantToNavDrawerItem.
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedItem.getId());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // mDrawerToggle exists only after setUp has run.
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Mirrors MainActivity.onCreateOptionsMenu: while the drawer is open, this fragment inflates
     * the menu and shows the app name, and while it is closed the activity does.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If the drawer is open, show the global app actions in the action bar. See also
        // showGlobalContextActionBar, which controls the top-left area of the action bar.
        if (mDrawerLayout != null && isDrawerOpen()) {
            inflater.inflate(R.menu.menu_youtube_main, menu);
            showGlobalContextActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home-button tap that opens or closes the drawer; any other item
        // falls through to the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFetchedUserProfile(Channel result) {
        // An empty channel title is replaced by a fixed label. The picture URL is read from the
        // medium thumbnail; an empty URL only logs an error and leaves the old image, and
        // otherwise Picasso loads it through CircleTransform into mMyPicture.
        String name = result.getSnippet().getTitle();
        name = TextUtils.isEmpty(name) ? "No name" : name;
        mUserNameTextView.setText(name);
        String profileUrl = result.getSnippet().getThumbnails().getMedium().getUrl();
        if (TextUtils.isEmpty(profileUrl)) {
            Log.e(TAG, LOG_PREFIX + "User profile image is invalid");
        } else {
            Picasso.with(getContext()).load(profileUrl)
                    .transform(new CircleTransform())
                    .into(mMyPicture);
        }
        // The account text comes from the cached account rather than from the channel, and stays
        // unchanged when no account or an empty one is cached.
        AccountInfo info = CachedData.getInstance().getUserAccount();
        if (info != null && !TextUtils.isEmpty(info.getAccount())) {
            mAccountTextView.setText(info.getAccount());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failure only shows a toast, and the name, picture and account keep their previous
        // values.
        ToastUtils.showMsg(getContext(), "Occurred an error while loading user profile");
    }

    /**
     * Builds a new DrawerItem with the localized title and icon for an id. Only the ID_YOUTUBE and
     * ID_COC_APP entries get the trailing ic_pop_out drawable; the others pass 0. Any id other
     * than these six throws IllegalArgumentException.
     */
    private static DrawerItem convertConstantToNavDrawerItem(Context context, int menuId) {
        DrawerItem result;
        switch (menuId) {
            case DrawerItem.ID_VIDEO_LIST:
                result = new DrawerItem(context.getString(R.string.video), R.drawable.ic_menu_dashboard,
                        DrawerItem.VIEW_TYPE_NORMAL_ITEM, DrawerItem.ID_VIDEO_LIST, DrawerItem.TAG_MOVIE_LIST, true, 0);
                break;
            case DrawerItem.ID_TOOLS:
                result = new DrawerItem(context.getString(R.string.troop_calc), R.drawable.troop_hogrider5,
                        DrawerItem.VIEW_TYPE_NORMAL_ITEM, DrawerItem.ID_TOOLS, DrawerItem.TAG_TOOLS, true, 0);
                break;
            case DrawerItem.ID_YOUTUBE:
                result = new DrawerItem(context.getString(R.string.youtube), R.drawable.ic_menu_youtube,
                        DrawerItem.VIEW_TYPE_NORMAL_ITEM, DrawerItem.ID_YOUTUBE, DrawerItem.TAG_YOUTUBE, true, R.drawable.ic_pop_out);
                break;
            case DrawerItem.ID_COC_APP:
                result = new DrawerItem(context.getString(R.string.coc_app), R.drawable.ic_coc_app,
                        DrawerItem.VIEW_TYPE_NORMAL_ITEM, DrawerItem.ID_COC_APP, DrawerItem.TAG_COC_APP, true, R.drawable.ic_pop_out);
                break;
            case DrawerItem.ID_APP_SETTINGS:
                result = new DrawerItem(context.getString(R.string.action_settings), R.drawable.ic_menu_settings,
                        DrawerItem.VIEW_TYPE_NORMAL_ITEM, DrawerItem.ID_APP_SETTINGS, DrawerItem.TAG_INFORMATION, true, 0);
                break;
            case DrawerItem.ID_SEND_OPINION:
                result = new DrawerItem(context.getString(R.string.send_opinion), R.drawable.ic_menu_send_opinion,
                        DrawerItem.VIEW_TYPE_NORMAL_ITEM, DrawerItem.ID_SEND_OPINION, DrawerItem.TAG_SEND_OPINION, true, 0);
                break;
            default:
                throw new IllegalArgumentException("Undefined id");
        }
        return result;
    }

    /**
     * Rebuilds the list in a fixed order (video list, tools, YouTube, ID_COC_APP, settings, send
     * opinion) and installs a fresh adapter over it.
     */
    public void updateItems() {
        Context context = getActivity().getApplicationContext();
        List<DrawerItem> list = new ArrayList<>();
        list.add(convertConstantToNavDrawerItem(context, DrawerItem.ID_VIDEO_LIST));
        list.add(convertConstantToNavDrawerItem(context, DrawerItem.ID_TOOLS));
        list.add(convertConstantToNavDrawerItem(context, DrawerItem.ID_YOUTUBE));
        list.add(convertConstantToNavDrawerItem(context, DrawerItem.ID_COC_APP));
        list.add(convertConstantToNavDrawerItem(context, DrawerItem.ID_APP_SETTINGS));
        list.add(convertConstantToNavDrawerItem(context, DrawerItem.ID_SEND_OPINION));

        mAdapter = new NavigationMenuAdapter(getActivity(), list);
        mDrawerListView.setAdapter(mAdapter);
    }

    /**
     * Closes the drawer and logs the tapped item's tag before branching on its id. Only the
     * video-list and tools ids reach the host; any other id would make MainActivity throw.
     */
    private void selectItem(DrawerItem selectedItem) {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        mCallbacks.sendAnalytics(TrackerInstance.CATEGORY_VIEW, TrackerInstance.ACTION_NAV_MENU, selectedItem.getTag());
        // Row of the item that was current before this tap, so the external branches re-check the
        // content that is still showing.
        int pos = mAdapter.getPositionByMenuId(mCurrentSelectedItem.getId());

        // External actions keep the current item checked; others switch the content.
        if (selectedItem.getId() == DrawerItem.ID_APP_SETTINGS) {
            mDrawerListView.setItemChecked(pos, true);
            IntentStarter.launchSettingsActivity(getContext());
        } else if (selectedItem.getId() == DrawerItem.ID_SEND_OPINION) {
            mDrawerListView.setItemChecked(pos, true);
            IntentStarter.sendOpinionByEmail(getContext());
        } else if (selectedItem.getId() == DrawerItem.ID_YOUTUBE) {
            mDrawerListView.setItemChecked(pos, true);
            IntentStarter.launchYouTubeApp(getContext());
        } else if (selectedItem.getId() == DrawerItem.ID_COC_APP) {
            mDrawerListView.setItemChecked(pos, true);
            IntentStarter.launchCocApp(getContext());
        } else {
            // For example, tapping the tools row while the video list is current makes tools the
            // current item, checks its row, and makes MainActivity swap in the tools fragment.
            mCurrentSelectedItem = selectedItem;

            int selectedPosition = mAdapter.getPositionByMenuId(mCurrentSelectedItem.getId());
            mDrawerListView.setItemChecked(selectedPosition, true);
            if (mCallbacks != null) {
                mCallbacks.onNavigationDrawerItemSelected(selectedItem);
            }
        }
    }

    public boolean isDrawerOpen() {
        // Stays false until setUp has supplied the layout and container view.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(ActionBar supportActionBar, int fragmentId, DrawerLayout drawerLayout) {
        // Uses getActivity(), so the fragment must already be attached. It also asks the presenter
        // for the user's profile before wiring the toggle.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        setUpMyInfo();

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        mDrawerToggle = new ActionBarDrawerToggle(
                getActivity(),                    /* host Activity */
                mDrawerLayout,                    /* DrawerLayout object */
                R.string.navigation_drawer_open,  /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close  /* "close drawer" description for accessibility */
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The drawer can close after the fragment is removed, and without an attached
                // activity getActivity() would return null.
                if (!isAdded()) {
                    return;
                }

                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }

                // Only the first opening writes the preference; apply() saves it in the
                // background.
                if (!mUserLearnedDrawer) {
                    // The user manually opened the drawer; remember it.
                    mUserLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(getActivity());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }

                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }
        };

        // Defer code dependent on restoration of previous instance state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        // Registering the toggle as the drawer's listener is what makes its onDrawerOpened and
        // onDrawerClosed overrides run.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeButtonEnabled(true);
        // Synced now and again in the posted runnable, after the layout has restored its open
        // state.
        mDrawerToggle.syncState();
    }

    private void setUpMyInfo() {
        // Both setUp and updateMyInfo ask the presenter for the profile through here.
        getPresenter().fetchUserProfile();
    }

    private void showGlobalContextActionBar() {
        // Casts the host to AppCompatActivity to reach its support action bar, so any other host
        // fails with ClassCastException.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.app_name);
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(DrawerItem selectedItem);

        /**
         * Invoked when the logout row is tapped.
         */
        void onLogoutButtonClicked();

        /**
         * Called when need to track some action
         */
        public void sendAnalytics(String category, String action, String label);
    }

    /**
     * Returns the current DrawerItem.
     */
    public DrawerItem getCurrentSelectedItem() {
        // MainActivity reads this in onPrepareOptionsMenu to set the action-bar title.
        return mCurrentSelectedItem;
    }

    public void updateMyInfo() {
        // Fetches the profile again to refresh the name, picture and account; MainActivity calls
        // it from onUpdatedMyInfo.
        setUpMyInfo();
    }
}
