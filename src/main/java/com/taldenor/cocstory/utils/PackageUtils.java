/*
 * Tells whether a package is installed by asking PackageManager for its info and treating
 * NameNotFoundException as not installed.
 */
package com.taldenor.cocstory.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        boolean installed;
        PackageManager pm = context.getPackageManager();
        try {
            // Only success or the exception matters here; the returned PackageInfo is discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

}
