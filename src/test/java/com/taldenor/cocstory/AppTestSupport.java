package com.taldenor.cocstory;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.taldenor.cocstory.model.AccountInfo;
import com.taldenor.cocstory.provider.CachedData;
import com.taldenor.cocstory.stubs.StubServers;
import com.taldenor.cocstory.youtube.YoutubeAuth;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the host does for the app in tests and in the start class: the stand-in servers, a Google
 * account on the device, the signed-in state, and waiting for background work.
 */
public final class AppTestSupport {
    public static final String ACCOUNT = "user@example.com";

    private AppTestSupport() {
    }

    /** Starts the stand-in servers (once per sandbox) with their data reloaded. */
    public static void startServers() throws Exception {
        StubServers.start();
        StubServers.reset();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void addGoogleAccount(String name) {
        shadowOf(AccountManager.get(context())).addAccount(new Account(name, "com.google"));
    }

    /** The state that the login screen leaves: the cached account and the YouTube client. */
    public static void signIn() throws Exception {
        addGoogleAccount(ACCOUNT);
        AccountInfo info = new AccountInfo();
        info.setAccount(ACCOUNT);
        CachedData.getInstance().setUserAccount(info);
        YoutubeAuth.init(context());
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets the main looper and background work settle for the given time. */
    public static void settle(long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** The texts of the shown text views (buttons included), in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> result = new ArrayList<>();
        collectTexts(view, result);
        return result;
    }

    /** Checks the shown texts once background work (row counts are formatted off the main thread) has set them. */
    public static void assertShownTexts(final List<String> expected, final View view) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shownTexts(view).equals(expected);
                }
            });
        } catch (AssertionError timedOut) {
            Assert.assertEquals(expected, shownTexts(view));
        }
    }

    private static void collectTexts(View view, List<String> result) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            result.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), result);
            }
        }
    }

    /** The latest toast's text, or null; the app's toasts carry their text in a custom view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return toastText(toast);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of a toast shown with the app's custom view. */
    public static String toastText(Toast toast) {
        return ((TextView) toast.getView().findViewById(R.id.msg)).getText().toString();
    }

    /** The toolbar's navigation (back arrow) button. */
    public static ImageButton navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    public static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
