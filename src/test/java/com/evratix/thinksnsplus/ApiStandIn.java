/*
 * Tests call use() or useUnreachable() before opening a screen, because the address is read from a
 * system property, and then call waitFor() until the screen's requests have been answered.
 */
package com.evratix.thinksnsplus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evratix.apistub.AppServer;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * For tests: the app server stand-in, started once in this JVM, with api.base.url pointing at
 * it; and a wait that runs the main looper until the app's replies have arrived.
 */
public final class ApiStandIn {
    private static String sBaseUrl;

    private ApiStandIn() {
    }

    /** Points the app at the stand-in (the app reads the setting when it first makes a request). */
    public static synchronized void use() throws IOException {
        // The server is started on the first call only; later calls reuse its address.
        if (sBaseUrl == null) {
            sBaseUrl = new AppServer().start(0);
        }
        // Set on every call, which also undoes a useUnreachable() left over from an earlier test.
        System.setProperty(ServiceManager.BASE_URL_PROPERTY, sBaseUrl);
    }

    /** Points the app at a port where nothing answers. */
    public static void useUnreachable() {
        System.setProperty(ServiceManager.BASE_URL_PROPERTY, "http://127.0.0.1:9/api/v2/");
    }

    public static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline; fail throws an AssertionError, which ends the loop.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            // Runs the callbacks already posted to the main thread, then sleeps briefly so that
            // network threads can deliver more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final pass runs anything posted after the condition turned true; waitFor(() -> true)
        // does only this.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
