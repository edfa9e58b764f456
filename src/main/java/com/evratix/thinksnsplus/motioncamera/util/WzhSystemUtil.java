/*
 * Reads the app's own version name from the package manager and its launcher icon from the
 * application info.
 */
package com.evratix.thinksnsplus.motioncamera.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own package facts: its version name and its icon.
 */
public class WzhSystemUtil {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns empty text rather than throwing if the package lookup fails.
            return "";
        }
    }

    public static int getAppIcon(Activity activity) {
        // A resource id, 0 when the app declares no icon.
        return activity.getApplicationInfo().icon;
    }
}
