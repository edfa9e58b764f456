/*
 * Returns the jdbc.drivers system property as a PrivilegedAction, usable under
 * AccessController.doPrivileged. The result is null when the property is unset.
 */
package com.tortetec.nvtkit;

import java.security.PrivilegedAction;

public class JdbcDriversProperty implements PrivilegedAction {
    public JdbcDriversProperty() {
    }

    public String getDriversProperty() {
        return System.getProperty("jdbc.drivers");
    }

    @Override // java.security.PrivilegedAction
    public Object run() {
        return getDriversProperty();
    }
}
