/*
 * Reads the screen width in pixels from the context's display metrics, as its resources currently
 * report them.
 */
package com.evratix.common.utils;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public class DeviceUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
