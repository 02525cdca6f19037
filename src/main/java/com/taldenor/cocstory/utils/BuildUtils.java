/*
 * Builds a toolbar navigation icon from the support library's drawer arrow, fixed in its
 * back-arrow shape and drawn white.
 */
package com.taldenor.cocstory.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;

public class BuildUtils {

    /**
     * A white back arrow for a toolbar's navigation icon.
     */
    public static Drawable getBackArrowDrawable(Context context) {
        DrawerArrowDrawable arrow = new DrawerArrowDrawable(context);
        // Progress 1 is the arrow end of the menu-to-arrow morph, while 0 would draw the three-bar
        // menu icon.
        arrow.setProgress(1f);
        arrow.setColor(Color.WHITE);
        return arrow;
    }
}
