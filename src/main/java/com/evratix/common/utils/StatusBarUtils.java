/*
 * Sets the status bar colour directly on the activity's window, resolving the colour resource
 * through ContextCompat.
 */
package com.evratix.common.utils;

import android.app.Activity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar helpers.
 */
public class StatusBarUtils {
    /** Colours the activity's status bar with a colour resource. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        // The window must be flagged to draw system bar backgrounds, or the colour set on the next
        // line has no effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
