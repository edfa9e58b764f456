/*
 * Another marker subtype of NvtSqlException, with no fields or logic of its own. Every constructor
 * delegates to the matching NvtSqlException constructor, so a caller can catch this type alone or
 * handle it together with the other NvtSqlException kinds.
 */
package com.tortetec.nvtkit;

public class NvtProtocolException extends NvtSqlException {
   public static final long serialVersionUID2 = 8033405298774849169L;

   public NvtProtocolException() {
   }

   public NvtProtocolException(String reason) {
      super(reason);
   }

   public NvtProtocolException(String reason, String sqlState) {
      super(reason, sqlState);
   }

   public NvtProtocolException(String reason, String sqlState, int vendorCode) {
      super(reason, sqlState, vendorCode);
   }

   public NvtProtocolException(String reason, String sqlState, int vendorCode, Throwable cause) {
      super(reason, sqlState, vendorCode, cause);
   }

   public NvtProtocolException(String reason, String sqlState, Throwable cause) {
      super(reason, sqlState, cause);
   }

   public NvtProtocolException(String reason, Throwable cause) {
      super(reason, cause);
   }

   public NvtProtocolException(Throwable cause) {
      super(cause);
   }
}
