package com.evratix.thinksnsplus.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

/**
 * The application: keeps the context, the main-thread handler and the main thread's id for the
 * app's utilities.
 */
public class AppApplication extends Application {
    private static AppApplication sApplication;
    private static Handler sHandler;
    private static long sMainThreadId;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        sHandler = new Handler();
        sMainThreadId = Process.myTid();
    }

    public static Context getContext() {
        return sApplication;
    }

    public static Handler getHandler() {
        return sHandler;
    }

    public static long getMainThreadId() {
        return sMainThreadId;
    }
}
