/*
 * Marks a failure as NvtTimeoutException while behaving like any NvtSqlException. Each constructor
 * passes the reason, SQL state, vendor code and cause it receives straight up to
 * java.sql.SQLException, and the class holds no state of its own.
 */
package com.tortetec.nvtkit;

public class NvtTimeoutException extends NvtSqlException {
   public static final long serialVersionUID4 = -1026510870282316051L;

   public NvtTimeoutException() {
   }

   public NvtTimeoutException(String reason) {
      super(reason);
   }

   public NvtTimeoutException(String reason, String sqlState) {
      super(reason, sqlState);
   }

   public NvtTimeoutException(String reason, String sqlState, int vendorCode) {
      super(reason, sqlState, vendorCode);
   }

   public NvtTimeoutException(String reason, String sqlState, int vendorCode, Throwable cause) {
      super(reason, sqlState, vendorCode, cause);
   }

   public NvtTimeoutException(String reason, String sqlState, Throwable cause) {
      super(reason, sqlState, cause);
   }

   public NvtTimeoutException(String reason, Throwable cause) {
      super(reason, cause);
   }

   public NvtTimeoutException(Throwable cause) {
      super(cause);
   }
}
