/*
 * Hands the kit's logging straight to DriverManager, so messages reach whatever log writer it
 * holds and are dropped while it holds none.
 */
package com.tortetec.nvtkit;

import java.io.PrintWriter;
import java.sql.DriverManager;

/** The kit's log: the JDBC log writer that DriverManager holds (none until one is set there). */
public class SqlLog {
    public static PrintWriter getLogWriter() {
        return DriverManager.getLogWriter();
    }

    public static void println(String message) {
        DriverManager.println(message);
    }
}
