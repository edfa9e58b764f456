/*
 * Declares driver operations: version queries, a string acceptance check, property info, and a
 * connect call that returns NvtConnection.
 */
package com.tortetec.nvtkit;

import java.util.Properties;
import java.util.logging.Logger;

public interface DatabaseDriver {
    int getMajorVersion();

    boolean acceptsURL(String str) throws ChainedSqlException;

    NvtPropertyInfo[] getPropertyInfo(String str, Properties properties) throws ChainedSqlException;

    int getMinorVersion();

    NvtConnection connect(String str, Properties properties) throws ChainedSqlException;

    boolean jdbcCompliant();

    /**
     * This throws NvtTimeoutException rather than ChainedSqlException, so callers need a separate
     * catch for it.
     */
    Logger getParentLogger() throws NvtTimeoutException;
}
