/*
 * Sets the window's status bar colour, either the colorPrimary resource or a given colour, and
 * leaves the bar untouched on platforms before Lollipop.
 */
package com.renvolor.android.sunvualibs.util;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.renvolor.android.sunvualibs.R;

/**
 * Colours the status bar where the platform can (Android 5.0 and later).
 */
public final class StatusBarCompat {

    /**
     * status bar in the toolbar's default colour, colorPrimary
     */
    public static void compat(Activity activity) {
        compat(activity, ContextCompat.getColor(activity, R.color.colorPrimary));
    }

    public static void compat(Activity activity, @ColorInt int statusBarColor) {
        // Below API 21 setStatusBarColor does not exist, so older devices skip both calls and keep
        // their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window only paints the status bar background while this flag is set, so it must
            // be added for the colour set next to show.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(statusBarColor);
        }
    }
}
