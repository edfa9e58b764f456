/*
 * Defines a checked exception that carries an SQL state string and an integer vendor code, and
 * whose instances form a singly linked chain through nextException that several threads may append
 * to. Every constructor sets these fields. Unless the instance is a ChainedSqlWarning or no SqlLog
 * writer is set, it prints the stack trace to that writer, and the forms taking a state also log
 * the state, plus the code where one is given. Iterating an instance yields it, its causes, then
 * each chained exception and its causes, via ChainedExceptionIterator.
 */
package com.tortetec.nvtkit;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ChainedSqlException extends Exception implements Iterable<Throwable> {
   public static final long serialVersionUID = 2135244094396331484L;
   public static final AtomicReferenceFieldUpdater<ChainedSqlException, ChainedSqlException> NEXT_UPDATER;
   // Name is looked up by NEXT_UPDATER.
   public volatile ChainedSqlException nextException;
   public String sqlState;
   public int vendorCode;

   public ChainedSqlException() {
      this.sqlState = null;
      this.vendorCode = 0;
      if (!(this instanceof ChainedSqlWarning) && SqlLog.getLogWriter() != null) {
         this.printStackTrace(SqlLog.getLogWriter());
      }

   }

   public ChainedSqlException(String reason) {
      super(reason);
      this.sqlState = null;
      this.vendorCode = 0;
      if (!(this instanceof ChainedSqlWarning) && SqlLog.getLogWriter() != null) {
         this.printStackTrace(SqlLog.getLogWriter());
      }

   }

   public ChainedSqlException(String reason, String sqlState) {
      super(reason);
      this.sqlState = sqlState;
      this.vendorCode = 0;
      if (!(this instanceof ChainedSqlWarning) && SqlLog.getLogWriter() != null) {
         this.printStackTrace(SqlLog.getLogWriter());
         SqlLog.println("SQLException: SQLState(" + sqlState + ")");
      }

   }

   public ChainedSqlException(String reason, String sqlState, int vendorCode) {
      super(reason);
      this.sqlState = sqlState;
      this.vendorCode = vendorCode;
      if (!(this instanceof ChainedSqlWarning) && SqlLog.getLogWriter() != null) {
         SqlLog.println("SQLState(" + sqlState + ") vendor code(" + vendorCode + ")");
         this.printStackTrace(SqlLog.getLogWriter());
      }

   }

   public ChainedSqlException(String reason, String sqlState, int vendorCode, Throwable cause) {
      super(reason, cause);
      this.sqlState = sqlState;
      this.vendorCode = vendorCode;
      if (!(this instanceof ChainedSqlWarning) && SqlLog.getLogWriter() != null) {
         SqlLog.println("SQLState(" + this.sqlState + ") vendor code(" + vendorCode + ")");
         this.printStackTrace(SqlLog.getLogWriter());
      }

   }

   public ChainedSqlException(String reason, String sqlState, Throwable cause) {
      super(reason, cause);
      this.sqlState = sqlState;
      this.vendorCode = 0;
      if (!(this instanceof ChainedSqlWarning) && SqlLog.getLogWriter() != null) {
         this.printStackTrace(SqlLog.getLogWriter());
         SqlLog.println("SQLState(" + this.sqlState + ")");
      }

   }

   /**
    * sqlState stays null and vendorCode 0, their field defaults, in this constructor and in the
    * cause-only one.
    */
   public ChainedSqlException(String reason, Throwable cause) {
      super(reason, cause);
      if (!(this instanceof ChainedSqlWarning) && SqlLog.getLogWriter() != null) {
         this.printStackTrace(SqlLog.getLogWriter());
      }

   }

   public ChainedSqlException(Throwable cause) {
      super(cause);
      if (!(this instanceof ChainedSqlWarning) && SqlLog.getLogWriter() != null) {
         this.printStackTrace(SqlLog.getLogWriter());
      }

   }

   public String getSqlState() {
      return this.sqlState;
   }

   // Appends to the end of the chain without locking.
   public void appendNext(ChainedSqlException exception) {
      ChainedSqlException last = this;

      while(true) {
         ChainedSqlException next = last.nextException;
         if (next != null) {
            last = next;
            continue;
         }

         // The swap succeeds only while last's link is still null, so two threads racing on the
         // same tail never overwrite each other's entry.
         if (NEXT_UPDATER.compareAndSet(last, null, exception)) {
            return;
         }

         // A failed swap means another thread filled this link, so it is non-null here; the scan
         // steps onto the newly appended exception and keeps looking for the tail.
         last = last.nextException;
      }
   }

   /**
    * Returns the vendor code given at construction, or 0 for constructors that take none.
    */
   public int getErrorCode() {
      return this.vendorCode;
   }

   public ChainedSqlException getNextException() {
      return this.nextException;
   }

   /**
    * Each call returns a fresh iterator starting at this exception, so separate iterations never
    * share a position.
    */
   public Iterator<Throwable> iterator() {
      return new ChainedExceptionIterator(this);
   }

   static {
      // newUpdater throws during class initialisation unless nextException stays a volatile
      // ChainedSqlException field.
      NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ChainedSqlException.class, ChainedSqlException.class, "nextException");
   }
}
