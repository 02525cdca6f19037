/*
 * Drives MainActivity under Robolectric after AppTestSupport.signIn has set up a signed-in user.
 * The tests cover the drawer header, content swaps through drawer rows, rows that launch other
 * screens, the logout dialog, double back and the analytics hits all of this sends. setUp releases
 * the TrackerInstance singleton so each test counts hits from a fresh tracker, and hits are read
 * through reflection on its mTracker field. clickRow and pressBack idle the main looper after
 * acting, so fragment transactions and posted work have run before any assertion.
 */
package com.taldenor.cocstory.main;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldenor.cocstory.AppTestSupport;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.feature.analytics.TrackerInstance;
import com.taldenor.cocstory.provider.GoogleApiClientWrapper;
import com.taldenor.cocstory.ui.login.LoginActivity;
import com.taldenor.cocstory.ui.main.activity.MainActivity;
import com.taldenor.cocstory.ui.main.tools.ToolsFragment;
import com.taldenor.cocstory.ui.main.youtube.YoutubeFragment;
import com.taldenor.cocstory.ui.settings.SettingsActivity;
import com.taldenor.cocstory.utils.SharedPrefUtils;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen after sign-in: drawer header, content swaps, rows that open other screens,
 * logout, double back and the analytics sent on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Package used both for the store link shown while the game is absent and for the launcher
     * activity installGame registers.
     */
    private static final String GAME = "com.supercell.clashofclans";

    /**
     * Context from AppTestSupport, used for preferences, the sign-in client and the package
     * manager.
     */
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        mContext = AppTestSupport.context();
        // Released before sign-in so the hit counts below start from an empty tracker.
        TrackerInstance.getInstance().release();
        AppTestSupport.signIn();
    }

    @Test
    public void signedInMainShowsChannelSwapsContentAndTracks() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View drawer = drawer(activity);
        final TextView name = (TextView) drawer.findViewById(R.id.label_name);
        // The header name is filled asynchronously, so it is polled until non-empty.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.getText().length() > 0;
            }
        });
        assertEquals("Test User", name.getText().toString());
        assertEquals(AppTestSupport.ACCOUNT,
                ((TextView) drawer.findViewById(R.id.label_account)).getText().toString());
        assertEquals("Videos", activity.getSupportActionBar().getTitle().toString());
        // With no row clicked yet, the videos fragment is the starting content.
        assertTrue(content(activity) instanceof YoutubeFragment);

        // Row 1 swaps in the tools fragment and its title; row 0 swaps back.
        clickRow(activity, 1);
        assertTrue(content(activity) instanceof ToolsFragment);
        assertEquals("Army calculator", activity.getSupportActionBar().getTitle().toString());
        clickRow(activity, 0);
        assertTrue(content(activity) instanceof YoutubeFragment);
        assertEquals("Videos", activity.getSupportActionBar().getTitle().toString());

        List<Map<String, String>> hits = hits();
        // Four hits: the screen view sent at start-up, the tag_movie_list event for the starting
        // content, then one event for each of the two clicks. So the starting selection counts as
        // an event too.
        assertEquals(4, hits.size());
        assertEquals("screenview", hits.get(0).get("&t"));
        assertEvent(hits.get(1), "tag_movie_list");
        assertEvent(hits.get(2), "tag_tools");
        assertEvent(hits.get(3), "tag_movie_list");

        // Paused, the tracker is released; resumed, a fresh one sends one screen view.
        controller.pause();
        // pause() leaves the singleton's tracker null.
        assertNull(tracker());
        controller.resume();
        // The four earlier hits are gone, because resume builds a new tracker holding only its own
        // screen view.
        hits = hits();
        assertEquals(1, hits.size());
        assertEquals("screenview", hits.get(0).get("&t"));
    }

    @Test
    public void logoutDialogNoStaysYesSignsOutToLogin() throws Exception {
        // Starts true so the test can show that No keeps it and Yes clears it.
        SharedPrefUtils.setPrefData(mContext, "login_automatically", true);
        // Connects the shared client first, so logout's disconnect can be seen through
        // isConnected.
        signInClient();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View logout = drawer(activity).findViewById(R.id.logout_container);

        logout.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to log out?", shadowOf(dialog).getMessage().toString());
        // The negative button is No.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the dismissal queued by the click before the dialog's state is checked.
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(SharedPrefUtils.getPrefDataBoolean(mContext, "login_automatically"));

        logout.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is Yes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(SharedPrefUtils.getPrefDataBoolean(mContext, "login_automatically"));
        // Logout clears the flag, disconnects the shared client, finishes the activity and opens
        // the login screen.
        assertFalse(GoogleApiClientWrapper.getInstance().isConnected());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The login screen no longer signs in by itself: it offers the sign-in button.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        final View signInButton = login.findViewById(R.id.sign_in_button);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return signInButton.getVisibility() == View.VISIBLE;
            }
        });
        // No intent means the login screen did not move on to the main screen by itself.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rowsOpeningOtherScreensKeepCurrentContent() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) drawer(activity).findViewById(R.id.listview);
        // Switches to the tools fragment first, so the test can check that later rows leave it in
        // place.
        clickRow(activity, 1);
        // Drops any intents queued so far, so each getNextStartedActivity below reads the intent
        // from its own row.
        shadowOf(activity).clearNextStartedActivities();

        clickRow(activity, 2);
        Intent youtube = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("http://www.youtube.com/", youtube.getDataString());

        // With the game not installed, row 3 opens the store page through a market: URI.
        clickRow(activity, 3);
        assertEquals("market://details?id=" + GAME,
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Once the package has a launcher activity, the same row launches the game itself.
        installGame();
        clickRow(activity, 3);
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GAME, game.getComponent().getPackageName());

        clickRow(activity, 4);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Row 5 wraps a mailto SENDTO intent in a chooser, so the mail intent is read from
        // EXTRA_INTENT.
        clickRow(activity, 5);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // The troop calculator stays shown and checked.
        assertTrue(content(activity) instanceof ToolsFragment);
        // Row 1 stays checked in the list.
        assertEquals(1, list.getCheckedItemPosition());
        List<Map<String, String>> hits = hits();
        // Row 3 was clicked twice, and tag_coc_app appears twice whether or not the game was
        // installed.
        String[] labels = {"tag_youtube_app", "tag_coc_app", "tag_coc_app", "tag_information",
                "tag_send_opinion"};
        for (int i = 0; i < labels.length; i++) {
            // Indexing from the end (hits.size() - 5 + i) checks only the last five hits. The
            // earlier screen view and row-switch events are skipped.
            assertEvent(hits.get(hits.size() - labels.length + i), labels[i]);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        pressBack(activity);
        assertFalse(activity.isFinishing());
        assertEquals("Press back again to exit.", AppTestSupport.latestToast());

        // After two seconds the first press no longer counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        pressBack(activity);
        assertFalse(activity.isFinishing());
        // This press comes within the new window, so the activity finishes.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /** A sign-in client set up as the login screen does it, and connected, to see logout end it. */
    private void signInClient() throws Exception {
        // The callbacks do nothing, so the test checks the connection through isConnected alone.
        GoogleApiClientWrapper.getInstance().init(mContext, new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle connectionHint) {
            }

            @Override
            public void onConnectionSuspended(int cause) {
            }
        }, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
            }
        });
        GoogleApiClientWrapper.getInstance().connect();
        // Lets the connection finish on the main looper before it is asserted.
        idle();
        assertTrue(GoogleApiClientWrapper.getInstance().isConnected());
    }

    private void installGame() {
        // Registers the package and one activity with a MAIN/LAUNCHER filter. That is what a
        // launch-intent lookup for the package resolves to, so row 3 can start the game.
        ShadowPackageManager pm = shadowOf(mContext.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(GAME, GAME + ".GameApp");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /**
     * The key callback the system calls for a back press. (Robolectric's direct dispatchKeyEvent
     * swallows the first key event of a window in the decor view, so it is not used here.)
     */
    private static void pressBack(MainActivity activity) {
        // Only the down event is sent, straight to onKeyDown, then the looper is idled so the
        // toast or finish() takes effect.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static View drawer(MainActivity activity) {
        // The drawer fragment's view holds the header labels, the row list and the logout
        // container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
    }

    private static void clickRow(MainActivity activity, int position) {
        ListView list = (ListView) drawer(activity).findViewById(R.id.listview);
        // getChildAt(position) finds the row only while child index equals adapter position, that
        // is, while the list is scrolled to its first row.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    /**
     * The fragment currently placed in the content container.
     */
    private static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Runs all main-looper work due now without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Analytics hit parameters: &t is the hit type, &ec the category, &ea the action and &el the
     * label. Every drawer event expects VIEW and NavigationMenu, with only the label varying.
     */
    private static void assertEvent(Map<String, String> hit, String label) {
        assertEquals("event", hit.get("&t"));
        assertEquals("VIEW", hit.get("&ec"));
        assertEquals("NavigationMenu", hit.get("&ea"));
        assertEquals(label, hit.get("&el"));
    }

    private static Tracker tracker() throws Exception {
        // TrackerInstance offers no getter; the stand-in Tracker keeps the hits it was sent.
        Field field = TrackerInstance.class.getDeclaredField("mTracker");
        field.setAccessible(true);
        // Returns null while the activity is paused, as the first test checks.
        return (Tracker) field.get(TrackerInstance.getInstance());
    }

    private static List<Map<String, String>> hits() throws Exception {
        // Call only while a tracker exists, since a null tracker would throw here.
        return tracker().getHits();
    }
}
