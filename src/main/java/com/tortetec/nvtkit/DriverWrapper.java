/*
 * Wraps a DatabaseDriver so that two wrappers are equal only when they hold the very same driver
 * instance.
 */
package com.tortetec.nvtkit;

public class DriverWrapper {
    public final DatabaseDriver driver;

    public DriverWrapper(DatabaseDriver driver) {
        this.driver = driver;
    }

    public boolean equals(Object o) {
        return (o instanceof DriverWrapper) && this.driver == ((DriverWrapper) o).driver;
    }

    /**
     * Delegating to driver.hashCode keeps equal wrappers hashing alike. A null driver makes this
     * throw NullPointerException.
     */
    public int hashCode() {
        return this.driver.hashCode();
    }

    public String toString() {
        return "driver[className=" + this.driver + "]";
    }
}
