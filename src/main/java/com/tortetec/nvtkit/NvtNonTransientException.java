/*
 * Extends java.sql.SQLNonTransientException directly rather than NvtSqlException. A catch for
 * NvtSqlException therefore misses it, while one for SQLNonTransientException or SQLException
 * catches it. Each constructor hands its reason, SQL state, vendor code and cause unchanged to
 * that superclass and adds nothing of its own.
 */
package com.tortetec.nvtkit;

import java.sql.SQLNonTransientException;

public class NvtNonTransientException extends SQLNonTransientException {
   public static final long serialVersionUID = -5852318857474782892L;

   public NvtNonTransientException() {
   }

   public NvtNonTransientException(String reason) {
      super(reason);
   }

   public NvtNonTransientException(String reason, String sqlState) {
      super(reason, sqlState);
   }

   public NvtNonTransientException(String reason, String sqlState, int vendorCode) {
      super(reason, sqlState, vendorCode);
   }

   public NvtNonTransientException(String reason, String sqlState, int vendorCode, Throwable cause) {
      super(reason, sqlState, vendorCode, cause);
   }

   public NvtNonTransientException(String reason, String sqlState, Throwable cause) {
      super(reason, sqlState, cause);
   }

   public NvtNonTransientException(String reason, Throwable cause) {
      super(reason, cause);
   }

   public NvtNonTransientException(Throwable cause) {
      super(cause);
   }
}
