/*
 * Names a separate kind of NvtSqlException that callers can catch apart from its siblings. It adds
 * no state or behaviour: each constructor passes reason, SQL state, vendor code and cause straight
 * to NvtSqlException, and so on to java.sql.SQLException, which keeps them.
 */
package com.tortetec.nvtkit;

public class NvtConnectionException extends NvtSqlException {
   public static final long serialVersionUID3 = -6889123282670549800L;

   public NvtConnectionException() {
   }

   public NvtConnectionException(String reason) {
      super(reason);
   }

   public NvtConnectionException(String reason, String sqlState) {
      super(reason, sqlState);
   }

   public NvtConnectionException(String reason, String sqlState, int vendorCode) {
      super(reason, sqlState, vendorCode);
   }

   public NvtConnectionException(String reason, String sqlState, int vendorCode, Throwable cause) {
      super(reason, sqlState, vendorCode, cause);
   }

   public NvtConnectionException(String reason, String sqlState, Throwable cause) {
      super(reason, sqlState, cause);
   }

   public NvtConnectionException(String reason, Throwable cause) {
      super(reason, cause);
   }

   public NvtConnectionException(Throwable cause) {
      super(cause);
   }
}
