package com.taldenor.cocstory.utils;

import com.google.android.gms.ads.AdRequest;

public class AdMobUtils {

    /**
     * A new plain ad request for each load.
     */
    public AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
}
