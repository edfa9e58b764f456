/*
 * Moves a value out to a ValueSetter or in from a ValueGetter.
 */
package com.tortetec.nvtkit;

public interface ValueMapper {
   void mapTo(ValueSetter output) throws ChainedSqlException;

   void mapInto(ValueGetter input, String typeName) throws ChainedSqlException;

   String getValue() throws ChainedSqlException;
}
