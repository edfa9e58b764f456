/*
 * Tests three lookup pieces. ServiceDriverLoader stops at the first provider whose constructor
 * throws and returns null. DriverWrapper equality depends on which driver it wraps.
 * JdbcDriversProperty returns the jdbc.drivers system property.
 */
package com.tortetec.nvtkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

public class DriverLookupTest {
    /**
     * Static, so it counts across every instance. The test sets it to zero before loading.
     */
    static final AtomicInteger LOADED = new AtomicInteger();

    /** Listed first in META-INF/services: its constructor fails. */
    public static class BrokenDriver extends CountingDriver {
        /**
         * The implicit super() call runs CountingDriver's constructor first, so LOADED goes up by
         * one before this throws.
         */
        public BrokenDriver() {
            throw new IllegalStateException("no device");
        }
    }

    /** Listed second: counts its instances. */
    public static class CountingDriver implements DatabaseDriver {
        public CountingDriver() {
            LOADED.incrementAndGet();
        }

        public int getMajorVersion() { return 1; }
        public boolean acceptsURL(String url) { return false; }
        public NvtPropertyInfo[] getPropertyInfo(String url, java.util.Properties info) { return null; }
        public int getMinorVersion() { return 0; }
        public NvtConnection connect(String url, java.util.Properties info) { return null; }
        public boolean jdbcCompliant() { return false; }
        public java.util.logging.Logger getParentLogger() { return null; }
    }

    @Test
    public void aFailingProviderEndsLoadingSilently() {
        LOADED.set(0);
        assertNull(new ServiceDriverLoader().run());
        // The broken provider's super constructor counted once; the one after it never loads.
        assertEquals(1, LOADED.get());
    }

    @Test
    public void wrappersAreEqualOnlyForTheSameDriverAndTheDriversPropertyIsRead() {
        // Proxies whose equals always answers true and whose hashCode is always 7. Every other
        // call returns the proxy's name, so the "one" in the expected text can only come from that
        // reply.
        DatabaseDriver one = (DatabaseDriver) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DatabaseDriver.class}, (proxy, method, args) ->
                        method.getName().equals("equals") ? Boolean.TRUE : method.getName().equals("hashCode") ? 7 : "one");
        DatabaseDriver alike = (DatabaseDriver) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DatabaseDriver.class}, (proxy, method, args) ->
                        method.getName().equals("equals") ? Boolean.TRUE : method.getName().equals("hashCode") ? 7 : "alike");
        assertEquals(new DriverWrapper(one), new DriverWrapper(one));
        // Both drivers claim to be equal and have the same hash, yet the wrappers differ, so the
        // wrapper does not decide by the driver's own equals.
        assertNotEquals(new DriverWrapper(one), new DriverWrapper(alike));
        assertEquals("driver[className=one]", new DriverWrapper(one).toString());

        // The colon-separated value comes back unchanged. finally clears the property, so the
        // check on the last line sees it unset and gets null.
        System.setProperty("jdbc.drivers", "a.Driver:b.Driver");
        try {
            assertEquals("a.Driver:b.Driver", new JdbcDriversProperty().run());
        } finally {
            System.clearProperty("jdbc.drivers");
        }
        assertNull(new JdbcDriversProperty().run());
    }
}
