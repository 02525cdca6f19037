/*
 * Shows one full-screen interstitial ad and then closes. onCreate creates the ad with the unit ID
 * from resources, starts loading it with the request built by AdMobUtils, and registers a
 * listener. The load callback shows the ad. Closing the ad finishes the activity, and so does a
 * failed load, which is also logged and shown as a toast with a readable reason.
 */
package com.taldenor.cocstory.ui;

import android.os.Bundle;
import android.util.Log;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.core.CoreActivity;
import com.taldenor.cocstory.utils.AdMobUtils;
import com.taldenor.cocstory.utils.ToastUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FullAdActivity extends CoreActivity {

    /**
     * Log tag for every message this activity writes.
     */
    private static final String TAG = "FullAdMobActivity";

    /**
     * Kept as a field because the listener's onAdLoaded must call show on this same instance.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitial = new InterstitialAd(this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getString(R.string.admob_fullscreen_id));

        AdMobUtils adMobUtils = new AdMobUtils();
        interstitial.loadAd(adMobUtils.getAdRequest());

        interstitial.setAdListener(new AdListener() {
            // Once the user dismisses the ad, nothing is left to show, so the activity ends.
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Invoked if the ad fails to load.
                String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
                Log.d(TAG, message);
                // Uses the application context, which stays valid after the finish on the next
                // line.
                ToastUtils.showMsg(getApplicationContext(), message);
                finish();
            }

            @Override
            public void onAdOpened() {
                // Invoked when an ad is shown from an opened activity.
                Log.d(TAG, "Opened ad successfully.");
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Loaded ad successfully.");
                // The ad is shown only here, after loading has succeeded.
                interstitial.show();
            }
        });
    }

    /**
     * Turns the four AdRequest error codes into short text. Any other code leaves the empty
     * string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
}
