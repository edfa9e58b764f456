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
 * app's utilities, and opens the app's database.
 */
public class AppApplication extends Application {
    private static AppApplication sApplication;
    private static Handler sHandler;
    private static long sMainThreadId;
    private static DaoSession sDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        sHandler = new Handler();
        sMainThreadId = Process.myTid();
        Database db = new DatabaseOpenHelper(this, "thinksnsplus.db", 1) {
            @Override
            public void onCreate(Database db) {
                SendDynamicDataBeanV2Dao.createTable(db, false);
            }
        }.getWritableDb();
        sDaoSession = new DaoSession(db);
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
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
