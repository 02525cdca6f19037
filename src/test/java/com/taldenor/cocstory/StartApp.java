package com.taldenor.cocstory;

import android.app.Activity;

import com.taldenor.cocstory.stubs.StubServers;
import com.taldenor.cocstory.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric: the stand-in servers on 127.0.0.1, a Google account
 * on the device (-Daccount=NAME), the launcher activity; prints what the screen shows and saves
 * a screenshot to target/start-screen.png. Not a test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServers.start();
        AppTestSupport.addGoogleAccount(System.getProperty("account", AppTestSupport.ACCOUNT));
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        AppTestSupport.settle(3000);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : AppTestSupport.shownTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        AppTestSupport.screenshot(activity, "target/start-screen.png");
        System.out.println("Screenshot: target/start-screen.png");
    }
}
