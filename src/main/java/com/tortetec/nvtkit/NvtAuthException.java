/*
 * Adds a distinct NvtSqlException subtype so that a catch clause can single it out. All seven
 * constructors forward their arguments unchanged, so reason, SQL state, vendor code and cause
 * behave exactly as in java.sql.SQLException; the no-argument form relies on the implicit super()
 * call.
 */
package com.tortetec.nvtkit;

public class NvtAuthException extends NvtSqlException {
   public static final long serialVersionUID5 = -64105250450891498L;

   public NvtAuthException() {
   }

   public NvtAuthException(String reason) {
      super(reason);
   }

   public NvtAuthException(String reason, String sqlState) {
      super(reason, sqlState);
   }

   public NvtAuthException(String reason, String sqlState, int vendorCode) {
      super(reason, sqlState, vendorCode);
   }

   public NvtAuthException(String reason, String sqlState, int vendorCode, Throwable cause) {
      super(reason, sqlState, vendorCode, cause);
   }

   public NvtAuthException(String reason, String sqlState, Throwable cause) {
      super(reason, sqlState, cause);
   }

   public NvtAuthException(String reason, Throwable cause) {
      super(reason, cause);
   }

   public NvtAuthException(Throwable cause) {
      super(cause);
   }
}
