/*
 * Wraps a single Google Analytics Tracker in a lazily created process-wide singleton. init builds
 * and configures the tracker once and sends an initial screen view. release drops the tracker, and
 * the next sendEvent rebuilds it through init. Events are skipped entirely while the network is
 * unavailable.
 */
package com.taldenor.cocstory.feature.analytics;

import android.content.Context;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.utils.Utils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class TrackerInstance {

    private static TrackerInstance sInstance;
    private Tracker mTracker;

    public final static String ACTION_NAV_MENU = "NavigationMenu";
    public final static String CATEGORY_VIEW = "VIEW";

    /**
     * Synchronized, so concurrent first calls still produce only one instance.
     */
    public static synchronized TrackerInstance getInstance() {
        if (sInstance == null) {
            sInstance = new TrackerInstance();
        }

        return sInstance;
    }

    /**
     * The null check makes repeated calls no-ops. Only the first call after construction or
     * release creates a tracker, turns on exception, advertising-ID and activity tracking, and
     * sends a screen view.
     */
    public void init(Context context) {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);

            // This option enables you to send uncaught exceptions to Google Analytics
            mTracker.enableExceptionReporting(true);
            // This option collects and reports the Advertising ID (AAID) from users' Android devices
            mTracker.enableAdvertisingIdCollection(true);
            // This option enables you to automatically track each activity in your app
            mTracker.enableAutoActivityTracking(true);

            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(1, null)
                    .build());
        }
    }

    /**
     * Clearing the field lets the next sendEvent recreate the tracker through init.
     */
    public void release() {
        if (mTracker != null) {
            mTracker = null;
        }
    }

    /**
     * Sends the event with an empty label and a value of 0.
     */
    public void sendEvent(Context context, String category, String action) {
        sendEvent(context, category, action, "", 0);
    }

    /**
     * Sends the event with the given label and a value of 0.
     */
    public void sendEvent(Context context, String category, String action, String label) {
        sendEvent(context, category, action, label, 0);
    }

    public void sendEvent(Context context, String category, String action, String label, long value) {
        // With no network the event is dropped, not queued, and the tracker is not created.
        if (!Utils.isNetworkAvailable(context)) {
            return;
        }

        if (mTracker == null) {
            init(context);
        }

        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build());
    }
}
