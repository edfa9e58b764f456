/*
 * Declares one writer per value type, the write-side counterpart of ValueGetter. It covers
 * primitives, byte arrays, dates and times, streams and readers, strings, URLs and the package's
 * value wrapper types. Each writer can throw the checked ChainedSqlException, and whether a null
 * argument is accepted is left to implementations.
 */
package com.tortetec.nvtkit;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public interface ValueSetter {
   void setBoolean(boolean value) throws ChainedSqlException;

   void setByte(byte value) throws ChainedSqlException;

   void setBytes(byte[] value) throws ChainedSqlException;

   void setDouble(double value) throws ChainedSqlException;

   void setFloat(float value) throws ChainedSqlException;

   void setInt(int value) throws ChainedSqlException;

   void setLong(long value) throws ChainedSqlException;

   void setShort(short value) throws ChainedSqlException;

   void setBigDecimal(BigDecimal value) throws ChainedSqlException;

   void setDate(Date value) throws ChainedSqlException;

   void setTime(Time value) throws ChainedSqlException;

   void setTimestamp(Timestamp value) throws ChainedSqlException;

   void setAsciiStream(InputStream value) throws ChainedSqlException;

   void setBinaryStream(InputStream value) throws ChainedSqlException;

   void setCharacterStream(Reader value) throws ChainedSqlException;

   void setRef(ReferenceValue value) throws ChainedSqlException;

   void setBlob(BlobValue value) throws ChainedSqlException;

   void setClob(NClobValue value) throws ChainedSqlException;

   void setRefCursor(StructValue value) throws ChainedSqlException;

   void setSqlXml(RowIdValue value) throws ChainedSqlException;

   void setNString(String value) throws ChainedSqlException;

   void setNClob(ClobWrapper value) throws ChainedSqlException;

   void setString(String value) throws ChainedSqlException;

   void setArray(SQLXMLValue value) throws ChainedSqlException;

   void setUrl(URL value) throws ChainedSqlException;

   void setRowId(ClobValue value) throws ChainedSqlException;

   /**
    * Hands over a ValueMapper whose mapTo itself takes a ValueSetter, so an implementation can let
    * the mapper write its value through this same setter.
    */
   void setValueMapper(ValueMapper value) throws ChainedSqlException;
}
