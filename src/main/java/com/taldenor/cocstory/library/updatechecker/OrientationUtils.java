package com.taldenor.cocstory.library.updatechecker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;
import android.view.WindowManager;

/**
 * 디바이스의 방향지향을 관리하는 Utility.
 */
public class OrientationUtils {

    private OrientationUtils() {
    }

    /**
     * 가로 방향지향으로 고정
     * @param activity
     */
    public static void lockOrientationLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    /**
     * 세로 방향지향으로 고정
     * @param activity
     */
    public static void lockOrientationPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    /**
     * 현재 디바이스의 방향지향을 고정
     * @param activity
     */
    public static void lockOrientation(Activity activity) {
        // The configuration reports portrait or landscape, while the display rotation reports
        // which way the screen is turned. Both are needed to choose between the normal and the
        // reversed orientation.
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        int rotation = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRotation();
        // This branch is empty, so the API level has no effect on the result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {

        }

        // Orientation.SCREEN_ORIENTATION_REVERSE_LANDSCAPE(rotation 270) is only available in API 9 +

        // We cannot assume that ROTATION_0 (rotation 0) is Orientation.SCREEN_ORIENTATION_PORTRAIT
        // We cannot assume that ROTATION_90 (rotation 1) is Orientation.SCREEN_ORIENTATION_LANDSCAPE

        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
            // For rotations 0 and 90 the normal orientation is locked. Any other configuration
            // value leaves the requested orientation unchanged.
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
            // If Portrait this reverses the default portrait.
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // For rotations 180 and 270 the reversed variant of the current orientation is
                // locked.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        }
    }

    /**
     * Manifest.xml에 선언된 설정으로 Activity의 방향을 초기화한다.
     * @param activity
     */
    public static void unlockOrientation(Activity activity) {
        // Restores whatever the manifest declares, or UNSPECIFIED when the activity cannot be
        // looked up.
        activity.setRequestedOrientation(OrientationUtils.getManifestOrientation(activity));
    }

    /**
     * Manifest.xml의 Orientation 하드와이어 설정값
     * @param activity
     * @return
     */
    private static int getManifestOrientation(Activity activity) {
        // This is the fallback value when the package manager cannot find this component.
        int manifestOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        try {
            ActivityInfo activityInfo =
                    activity.getPackageManager().getActivityInfo(activity.getComponentName(),
                            PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
            // This is the manifest's android:screenOrientation value for this activity.
            manifestOrientation = activityInfo.screenOrientation;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return manifestOrientation;
    }

}
