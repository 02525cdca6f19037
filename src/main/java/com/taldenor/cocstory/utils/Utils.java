package com.taldenor.cocstory.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

    /**
     * Prefix for log lines of the named class, for example "[LoginFragment] ".
     */
    public static String getLogPrefix(String name) {
        return "[" + name + "] ";
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Colours cycled by the SwipeRefreshLayout progress spinner.
     */
    public static int[] getRefreshIconColors() {
        return new int[]{Color.RED, Color.rgb(0xFF, 0x98, 0x00), Color.rgb(0x4C, 0xAF, 0x50), Color.BLUE};
    }
}
