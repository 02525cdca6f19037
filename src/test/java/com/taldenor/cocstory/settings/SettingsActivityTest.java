/*
 * Robolectric tests for the settings screen and the sub screen it opens. The settings activity is
 * built from the intent that IntentStarter hands to the application. Each row is then clicked
 * through the click helper, and the started intent is read back. Every read with
 * getNextStartedActivity consumes the intent, so each check sees only the start caused by the row
 * just clicked. The sub screen is also built with no intent at all, to check its default text and
 * how back closes it.
 */
package com.taldenor.cocstory.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taldenor.cocstory.AppTestSupport;
import com.taldenor.cocstory.IntentStarter;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.ui.settings.SettingsActivity;
import com.taldenor.cocstory.ui.settings.subview.SettingsSubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen and its sub screen (app information, open-source licences).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsRowsOpenInformationLicencesStorePageAndMailAndVersionDoesNothing() {
        // the drawer's row starts the settings through IntentStarter
        IntentStarter.launchSettingsActivity(AppTestSupport.context());
        // The launch goes through a plain context, so the started intent is queued on the
        // application's shadow rather than on an activity's shadow.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building from the captured intent runs the activity with whatever extras the launcher
        // put on it.
        SettingsActivity activity =
                Robolectric.buildActivity(SettingsActivity.class, start).setup().get();
        View content = activity.findViewById(R.id.fragmentContainer);
        // The shown texts are all of the rows' labels in order, then the version row's label and
        // its value.
        assertEquals(Arrays.asList("About this app", "Open-source licences", "Rate this app", "Send feedback",
                "App version", "1.0.2"), AppTestSupport.shownTexts(content));

        // App information
        click(activity, R.id.app_information_item);
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsSubActivity.class.getName(), info.getComponent().getClassName());
        // The sub activity is built from the very intent the row started, so the text it shows
        // comes from that intent.
        SettingsSubActivity sub = Robolectric.buildActivity(SettingsSubActivity.class, info).setup().get();
        assertEquals(sub.getString(R.string.app_information_text), introText(sub));

        // Open-source licences
        click(activity, R.id.open_source_licenses);
        Intent licences = shadowOf(activity).getNextStartedActivity();
        // Built from the same sub activity class as the information screen, this one shows the
        // licences text, so the intent alone selects the content.
        SettingsSubActivity licenceSub =
                Robolectric.buildActivity(SettingsSubActivity.class, licences).setup().get();
        assertEquals(licenceSub.getString(R.string.open_source_licenses_text), introText(licenceSub));

        // Rate this app: the store page of this app
        click(activity, R.id.evaluate_application);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link carries the app's package as its id query parameter.
        assertEquals(Uri.parse("market://details?id=com.taldenor.cocstory"), rate.getData());

        // Send opinion: a chooser around a mail
        click(activity, R.id.send_opinion);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent in EXTRA_INTENT, which is unwrapped here to check
        // its action, scheme and subject.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(activity.getString(R.string.report_email_title),
                mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // the version row does nothing
        click(activity, R.id.app_version);
        // Null means the version row started nothing, because each earlier start was already
        // consumed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void subScreenShowsInformationWithoutTypeAndClosesWithBack() {
        // Built without an intent, the sub screen falls back to the app information text.
        SettingsSubActivity plain = Robolectric.buildActivity(SettingsSubActivity.class).setup().get();
        assertEquals(plain.getString(R.string.app_information_text), introText(plain));

        plain.onBackPressed();
        assertTrue(plain.isFinishing());
    }

    private static void click(SettingsActivity activity, int rowId) {
        // The click runs the row's listener synchronously; the looper idle below then clears the
        // debounce before the next row is clicked.
        activity.findViewById(rowId).performClick();
        // the rows' debouncing listener takes the next click only after the main looper ran
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String introText(SettingsSubActivity activity) {
        // Both sub screens show their text in the same intro view, so one helper serves the
        // information screen and the licences screen.
        return ((TextView) activity.findViewById(R.id.intro_view)).getText().toString();
    }
}
