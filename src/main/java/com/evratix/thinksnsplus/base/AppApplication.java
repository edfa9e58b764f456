/*
 * Runs once per process before any screen. It stores static handles, opens the local database and
 * creates the app component, in that order. The static getters return null if they are read before
 * onCreate has run.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import com.evratix.thinksnsplus.data.beans.DaoSession;
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBeanV2Dao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * The application: keeps the context, the main-thread handler and the main thread's id for the
 * app's utilities, opens the app's database and builds the app's Dagger component.
 */
public class AppApplication extends Application {
    private static AppApplication sApplication;
    private static Handler sHandler;
    private static long sMainThreadId;
    private static DaoSession sDaoSession;
    /**
     * The app has no sign-in: every run is this one user.
     */
    private static final Long MY_USER_ID = 1L;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        // Created on the thread running onCreate, which is the main thread, so work posted to it
        // runs on the UI thread.
        sHandler = new Handler();
        // The main thread's id, which utilities can compare with Process.myTid() to tell whether
        // they are on it.
        sMainThreadId = Process.myTid();
        // Version 1 with only an onCreate callback: the table is created when the database file is
        // first made, and an existing file is simply opened.
        Database db = new DatabaseOpenHelper(this, "thinksnsplus.db", 1) {
            @Override
            public void onCreate(Database db) {
                // false means a plain CREATE TABLE without IF NOT EXISTS, which holds because this
                // runs only for a new file.
                SendDynamicDataBeanV2Dao.createTable(db, false);
            }
        }.getWritableDb();
        // getDaoSession returns null until this line runs.
        sDaoSession = new DaoSession(db);
        // Last step, so getAppComponent returns null before this. The outer class can write the
        // holder's private field because the holder is nested in it.
        AppComponentHolder.sAppComponent = DaggerAppComponent.builder().application(this).build();
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }

    public static Long getMyUserId() {
        return MY_USER_ID;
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

    public static class AppComponentHolder {
        private static AppComponent sAppComponent;

        public static AppComponent getAppComponent() {
            return sAppComponent;
        }
    }
}
