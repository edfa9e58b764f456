/*
 * Lets a ChainedSqlException be walked as one flat sequence. Three fields hold the position, and
 * each step empties or advances one of them: the root first, then each getCause link down to null,
 * then each getNextException link followed by that exception's own cause chain.
 */
package com.tortetec.nvtkit;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Walks the exception, then its causes, then each chained exception and its causes.
public class ChainedExceptionIterator implements Iterator {
   public final ChainedSqlException root;
   public ChainedSqlException current;
   public ChainedSqlException nextException;
   public Throwable cause;

   /**
    * The exception must be non-null, since its links are read here, and the root itself counts as
    * the first element returned.
    */
   public ChainedExceptionIterator(ChainedSqlException exception) {
      this.root = exception;
      this.current = exception;
      this.nextException = this.current.getNextException();
      this.cause = this.current.getCause();
   }

   public Throwable nextElement() {
      Object result;
      if (this.current != null) {
         result = this.current;
         this.current = null;
      } else {
         if (this.cause != null) {
            result = this.cause;
            // Taking the returned cause's own cause keeps descending until getCause gives null,
            // and only then does the walk move to the next chained exception.
            this.cause = ((Throwable)result).getCause();
         } else {
            if (this.nextException == null) {
               throw new NoSuchElementException();
            }

            result = this.nextException;
            this.cause = this.nextException.getCause();
            this.nextException = this.nextException.getNextException();
         }
      }

      return (Throwable)result;
   }

   public boolean hasNext() {
      return this.current != null || this.nextException != null || this.cause != null;
   }

   public Object next() {
      return this.nextElement();
   }

   public void remove() {
      throw new UnsupportedOperationException();
   }
}
