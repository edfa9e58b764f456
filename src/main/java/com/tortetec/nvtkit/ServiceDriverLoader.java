/*
 * Walks the DatabaseDriver providers that ServiceLoader finds, instantiating each one through
 * next() and discarding it. run always returns null.
 */
package com.tortetec.nvtkit;

import java.security.PrivilegedAction;
import java.util.Iterator;
import java.util.ServiceLoader;

public class ServiceDriverLoader implements PrivilegedAction {
    public ServiceDriverLoader() {
    }

    /**
     * The only effect is instantiating each provider, which also runs its class's static
     * initialization.
     */
    public Void loadServiceDrivers() {
        Iterator<DatabaseDriver> iterator = ServiceLoader.load(DatabaseDriver.class).iterator();
        while (true) {
            try {
                if (!iterator.hasNext()) {
                    return null;
                }
                iterator.next();
            } catch (Throwable th) {
                return null;
            }
        }
    }

    @Override // java.security.PrivilegedAction
    public Object run() {
        return loadServiceDrivers();
    }
}
