/*
 * Stand-in for com.google.android.gms.ads.AdListener (Google Play services, 2015 API). The ad
 * service is not rebuilt.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
