/*
 * Declares one no-argument reader per value type: primitives and byte arrays, dates and times,
 * streams and readers, the package's own value wrappers, strings, Object and URL. Each can fail
 * with the checked ChainedSqlException, so callers must catch or declare it. ValueMapper.mapInto
 * takes an instance as its source, and how values are produced is left to implementations.
 */
package com.tortetec.nvtkit;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public interface ValueGetter {
   boolean getBoolean() throws ChainedSqlException;

   byte getByte() throws ChainedSqlException;

   byte[] getBytes() throws ChainedSqlException;

   double getDouble() throws ChainedSqlException;

   float getFloat() throws ChainedSqlException;

   int getInt() throws ChainedSqlException;

   long getLong() throws ChainedSqlException;

   short getShort() throws ChainedSqlException;

   BigDecimal getBigDecimal() throws ChainedSqlException;

   Date getDate() throws ChainedSqlException;

   Time getTime() throws ChainedSqlException;

   Timestamp getTimestamp() throws ChainedSqlException;

   InputStream getAsciiStream() throws ChainedSqlException;

   InputStream getBinaryStream() throws ChainedSqlException;

   Reader getCharacterStream() throws ChainedSqlException;

   ClobWrapper getRef() throws ChainedSqlException;

   NClobValue getClob() throws ChainedSqlException;

   BlobValue getBlob() throws ChainedSqlException;

   ReferenceValue getRefCursor() throws ChainedSqlException;

   RowIdValue getSqlXml() throws ChainedSqlException;

   String getNString() throws ChainedSqlException;

   String getString() throws ChainedSqlException;

   SQLXMLValue getArray() throws ChainedSqlException;

   Object getObject() throws ChainedSqlException;

   /**
    * Takes no arguments, so an implementation can only answer from state kept from an earlier
    * read.
    */
   boolean wasNull() throws ChainedSqlException;

   ClobValue getRowId() throws ChainedSqlException;

   URL getUrl() throws ChainedSqlException;
}
