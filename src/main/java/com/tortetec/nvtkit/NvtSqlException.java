/*
 * Base of NvtAuthException, NvtConnectionException, NvtProtocolException and NvtTimeoutException.
 * It extends java.sql.SQLException rather than ChainedSqlException, so it does none of that
 * class's SqlLog printing and chains through SQLException's own next-exception links. Its
 * constructors mirror SQLException's and pass their arguments through unchanged.
 */
package com.tortetec.nvtkit;

import java.sql.SQLException;

public class NvtSqlException extends SQLException {
   public static final long serialVersionUID = -9104382843534716547L;

   public NvtSqlException() {
   }

   public NvtSqlException(String reason) {
      super(reason);
   }

   public NvtSqlException(String reason, String sqlState) {
      super(reason, sqlState);
   }

   public NvtSqlException(String reason, String sqlState, int vendorCode) {
      super(reason, sqlState, vendorCode);
   }

   public NvtSqlException(String reason, String sqlState, int vendorCode, Throwable cause) {
      super(reason, sqlState, vendorCode, cause);
   }

   public NvtSqlException(String reason, String sqlState, Throwable cause) {
      super(reason, sqlState, cause);
   }

   public NvtSqlException(String reason, Throwable cause) {
      super(reason, cause);
   }

   public NvtSqlException(Throwable cause) {
      super(cause);
   }
}
