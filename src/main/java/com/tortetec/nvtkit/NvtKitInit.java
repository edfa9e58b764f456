/*
 * Static flag for whether the kit is ready; the static block sets it to true when the class loads.
 */
package com.tortetec.nvtkit;

/**
 * The kit's start-up state: the HTTP commands go out only once the kit is initialized, and the
 * model shows the kit's message when it is built.
 */
public class NvtKitInit {
    public static boolean initialized;

    static {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getMessage() {
        // Gives "NVTKit " plus the version, then " ready" while the flag is set.
        return "NVTKit " + NVTKitModel.VERSION + (initialized ? " ready" : " init fail");
    }
}
