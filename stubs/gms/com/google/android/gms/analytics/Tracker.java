/*
 * Stand-in for com.google.android.gms.analytics.Tracker (Google Play services, 2015 API). The
 * analytics service is not rebuilt: hits are kept in memory (getHits) and logged, never sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final String TAG = "GAv4";
    private final List<Map<String, String>> mHits = new ArrayList<Map<String, String>>();

    Tracker() {
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public synchronized void send(Map<String, String> params) {
        mHits.add(new HashMap<String, String>(params));
        Log.i(TAG, "hit " + params);
    }

    /**
     * Stand-in only: every hit sent so far, oldest first.
     */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<Map<String, String>>(mHits);
    }
}
