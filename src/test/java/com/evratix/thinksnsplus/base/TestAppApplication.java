/*
 * Before the app starts, makes Retrofit choose its Android platform by loading retrofit2.Platform
 * while java.vm.name briefly reads Dalvik, then restores the real name and runs the app's own
 * onCreate.
 */
package com.evratix.thinksnsplus.base;

/**
 * The application under Robolectric (which picks Test + the manifest's application class): Retrofit
 * is made to see Android, as on a phone, so that its callbacks arrive on the main thread.
 */
public class TestAppApplication extends AppApplication {
    @Override
    public void onCreate() {
        // OkHttp's platform is chosen first, under the real name, so that only Retrofit sees
        // Dalvik.
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        super.onCreate();
    }
}
