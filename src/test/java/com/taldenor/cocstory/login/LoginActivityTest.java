/*
 * Drives LoginActivity under Robolectric against the servers AppTestSupport starts, from the
 * store's version check through Google sign-in, the YouTube token and the web DB sign-in to the
 * stored auto-login flag. The account, token and Google client live in static or singleton state
 * that outlives an activity, so setUp clears what the tests read before each one. Sign-in answers
 * arrive off the main thread, so assertions wait through AppTestSupport.waitFor polls instead of
 * checking right after a click. The private helpers wrap those polls for a visible view, a toast
 * text or a started intent, and send back presses.
 */
package com.taldenor.cocstory.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.taldenor.cocstory.AppTestSupport;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.provider.CachedData;
import com.taldenor.cocstory.provider.GoogleApiClientWrapper;
import com.taldenor.cocstory.stubs.StubServers;
import com.taldenor.cocstory.ui.login.LoginActivity;
import com.taldenor.cocstory.ui.main.activity.MainActivity;
import com.taldenor.cocstory.utils.SharedPrefUtils;
import com.taldenor.cocstory.youtube.YoutubeAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start and sign-in: the store check, the Google sign-in, the YouTube token, the web DB's
 * sign_in, the stored auto-login flag, and their error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Key under which the store gets a newer version, so this app's start-up check sees it.
     */
    private static final String PACKAGE = "com.taldenor.cocstory";

    @Before
    public void setUp() throws Exception {
        // Servers come up before any activity is built, because setup() of every test's
        // LoginActivity already triggers the store check.
        AppTestSupport.startServers();
        // Without this, an account cached by an earlier test could satisfy the account assertion
        // after sign-in.
        CachedData.getInstance().setUserAccount(null);
        // mToken is static (it is set with a null target), so it is cleared by reflection.
        // Otherwise a token left by an earlier test would pass the token check even if this
        // sign-in fetched none.
        Field token = YoutubeAuth.class.getDeclaredField("mToken");
        token.setAccessible(true);
        token.set(null, null);
    }

    @Test
    public void newUserSignsInAndNextStartSignsInByItself() throws Exception {
        AppTestSupport.addGoogleAccount(AppTestSupport.ACCOUNT);
        final LoginActivity activity;
        // the store's answer is held back (its handler is synchronized): only the loading view
        synchronized (StubServers.store()) {
            // setup() runs create, start and resume while the lock is held, so the check can only
            // observe the state before the store replies.
            activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_view).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.sign_in_button).getVisibility());
        }

        final View button = activity.findViewById(R.id.sign_in_button);
        // Leaving the synchronized block lets the store reply, and the button appears once that
        // reply is handled.
        waitUntilShown(button);
        // This test sets no newer version on the store, so the text carries the "(latest)" mark.
        assertEquals("Version 1.0.2 (latest)",
                ((TextView) activity.findViewById(R.id.version_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());

        button.performClick();
        // The click starts an asynchronous chain (account, token, web DB), so the started intent
        // is polled for.
        Intent next = waitForStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(AppTestSupport.ACCOUNT, CachedData.getInstance().getUserAccount().getAccount());
        // The token carries the account it was issued for, which shows the token query used the
        // signed-in account.
        assertEquals("stub-token:" + AppTestSupport.ACCOUNT, YoutubeAuth.getToken());
        // Exactly one sign-in reached the web DB for this account.
        assertEquals(Collections.singletonList(AppTestSupport.ACCOUNT), StubServers.webDb().signIns());
        // The flag is written on success, and the second start below depends on it.
        assertTrue(SharedPrefUtils.getPrefDataBoolean(activity, "login_automatically"));

        // the next start signs in by itself, without the button
        final LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No click here: the flag stored above makes this start sign in by itself.
        Intent main = waitForStarted(again);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(View.GONE, again.findViewById(R.id.sign_in_button).getVisibility());
        // The web DB's list accumulates within a test, so a second entry for the same account
        // proves a second sign-in took place.
        assertEquals(Arrays.asList(AppTestSupport.ACCOUNT, AppTestSupport.ACCOUNT),
                StubServers.webDb().signIns());
    }

    @Test
    public void newerVersionOnStoreAskedToUpdateAndDecliningFinishes() throws Exception {
        // Higher than the 1.0.2 the first test shows, so the start-up check offers an update
        // instead of the sign-in button.
        StubServers.store().setLatestVersion(PACKAGE, "1.0.3");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The dialog appears only after the store's asynchronous answer, so it is polled for.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.update_message),
                shadowOf(dialog).getMessage().toString());
        // The negative button declines the update.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main-looper work the click queued, so the toast and finish() are observable.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.msg_update_please), AppTestSupport.latestToast());
        assertTrue(activity.isFinishing());
        // Declining stops the flow before the sign-in button is ever shown.
        assertEquals(View.GONE, activity.findViewById(R.id.sign_in_button).getVisibility());
    }

    @Test
    public void noGoogleAccountShowsTheButtonAgainAndOpensNothing() throws Exception {
        // No Google account is added in this test, so sign-in has no account to use.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = activity.findViewById(R.id.sign_in_button);
        waitUntilShown(button);

        button.performClick();
        // The click hides the button at once. The waitUntilShown below then proves the failure
        // path brings it back.
        assertEquals(View.GONE, button.getVisibility());
        waitUntilShown(button);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // Nothing reached the web DB, and no auto-login flag was stored.
        assertTrue(StubServers.webDb().signIns().isEmpty());
        assertFalse(SharedPrefUtils.getPrefDataBoolean(activity, "login_automatically"));
    }

    @Test
    public void webDbRefusalsShowTheirMessageAndTheButtonAgain() throws Exception {
        AppTestSupport.addGoogleAccount(AppTestSupport.ACCOUNT);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = activity.findViewById(R.id.sign_in_button);
        waitUntilShown(button);

        // under construction: result 100
        StubServers.webDb().setUnderConstruction(true);
        button.performClick();
        waitUntilShown(button);
        // The toast is already present by the time the button is shown again.
        assertEquals(activity.getString(R.string.msg_under_consturction), AppTestSupport.latestToast());

        // any other code than 1
        StubServers.webDb().setUnderConstruction(false);
        StubServers.webDb().refuseSignIns(2);
        button.performClick();
        // This toast text differs from the under-construction one, so the wait cannot be satisfied
        // by the earlier toast.
        waitFor(activity.getString(R.string.msg_failed_to_authorize_webdb));
        waitUntilShown(button);

        // Neither refusal opened the main screen, finished the activity or stored the flag.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(SharedPrefUtils.getPrefDataBoolean(activity, "login_automatically"));
    }

    @Test
    public void screenRestoredAfterTheProcessDiedSignsIn() throws Exception {
        AppTestSupport.addGoogleAccount(AppTestSupport.ACCOUNT);
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        waitUntilShown(first.get().findViewById(R.id.sign_in_button));
        // Receives what the first activity saves, as the system would keep it across a process
        // death.
        Bundle state = new Bundle();
        // saveInstanceState runs after stop, in the order the framework uses before destroying the
        // activity.
        first.pause().stop().saveInstanceState(state).destroy();
        // a new process: the saved state is back, the shared client is not
        Field wrapper = GoogleApiClientWrapper.class.getDeclaredField("sInstance");
        wrapper.setAccessible(true);
        wrapper.set(null, null);

        // setup(state) hands the saved bundle to the new activity's creation and restore
        // callbacks.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup(state).get();
        View button = activity.findViewById(R.id.sign_in_button);
        waitUntilShown(button);
        button.performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
    }

    @Test
    public void tokenAnswerAfterTheScreenIsGoneIsDropped() throws Exception {
        AppTestSupport.addGoogleAccount(AppTestSupport.ACCOUNT);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        View button = controller.get().findViewById(R.id.sign_in_button);
        waitUntilShown(button);

        // the token query waits behind a held task until the screen is gone
        final CountDownLatch hold = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time, so this task, blocked on the latch, keeps every
        // AsyncTask queued after it, including the token query, from starting.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        button.performClick();
        // Runs the click's main-thread work so the token query is queued behind the held task.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is destroyed while the token query is still waiting.
        controller.pause().stop().destroy();
        // Releases the executor, so the token query runs only after destroy.
        hold.countDown();
        // Gives the released query and any callbacks it posts time to run before checking.
        AppTestSupport.settle(500);
        // An empty list shows that the late token answer did not lead to a web DB sign-in.
        assertTrue(StubServers.webDb().signIns().isEmpty());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The first press only shows the toast.
        pressBack(activity);
        assertEquals(activity.getString(R.string.msg_touch_one_more_to_finish), AppTestSupport.latestToast());
        assertFalse(activity.isFinishing());

        // after 2 s the first press no longer counts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Clears the earlier toast, so the next assertion can only pass on a toast from the second
        // press.
        ShadowToast.reset();
        pressBack(activity);
        assertEquals(activity.getString(R.string.msg_touch_one_more_to_finish), AppTestSupport.latestToast());
        assertFalse(activity.isFinishing());

        // The third press falls within two seconds of the second, so the activity finishes.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends the full down/up pair as the system would, then idles the main looper so posted work
     * such as the toast or finish() has run.
     */
    private static void pressBack(LoginActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls until the view becomes VISIBLE; used for the sign-in button, which shows up after
     * asynchronous work.
     */
    private static void waitUntilShown(final View view) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    /**
     * Calling equals on the expected text means a null latest toast just makes the poll answer
     * false.
     */
    private static void waitFor(final String toast) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast.equals(AppTestSupport.latestToast());
            }
        });
    }

    /**
     * The one-element array lets the anonymous Callable hand out the intent.
     * getNextStartedActivity consumes the intent it returns, so the value from the successful poll
     * is kept rather than fetched again.
     */
    private static Intent waitForStarted(final LoginActivity activity) throws Exception {
        final Intent[] started = new Intent[1];
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        // Guards the returned intent so a caller's getComponent() never runs on null.
        assertNotNull(started[0]);
        return started[0];
    }
}
