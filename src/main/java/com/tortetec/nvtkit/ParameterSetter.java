/*
 * Declares a Statement subtype whose implementations bind values to indexed parameters, then run
 * the statement and report the outcome through result, update-count and metadata queries. Binding
 * is split across overloads that Java picks by each argument's static type. These cover
 * primitives, large-object wrappers, streams and readers with an optional int or long length,
 * dates and times with an optional Calendar, and a general Object form with an optional type code
 * and scale. setStreamParameter, setAuxiliaryParameter and setCharacterParameter repeat some of
 * the stream and reader shapes under other names. Every method declares the checked
 * ChainedSqlException, so callers must catch or rethrow it.
 */
package com.tortetec.nvtkit;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public interface ParameterSetter extends Statement {
    /**
     * The byte and short overloads are chosen only when the argument's static type is byte or
     * short; a literal such as 5 is an int and goes elsewhere.
     */
    void setParameter(int index, byte value) throws ChainedSqlException;

    void setParameter(int index, double value) throws ChainedSqlException;

    void setParameter(int index, float value) throws ChainedSqlException;

    /**
     * Unlike the other setParameter overloads, this one carries no value, only an int type code
     * and a type name.
     */
    void setParameter(int index, int type, String typeName) throws ChainedSqlException;

    /**
     * No int overload is declared, so an int argument such as 5 widens and binds here, because
     * Java ranks long as more specific than float or double.
     */
    void setParameter(int index, long value) throws ChainedSqlException;

    void setParameter(int index, BlobValue blobValue) throws ChainedSqlException;

    void setParameter(int index, ClobValue clobValue) throws ChainedSqlException;

    void setParameter(int index, ReferenceValue referenceValue) throws ChainedSqlException;

    void setParameter(int index, RowIdValue rowIdValue) throws ChainedSqlException;

    void setParameter(int index, NClobValue nClobValue) throws ChainedSqlException;

    void setParameter(int index, SQLXMLValue sqlXmlValue) throws ChainedSqlException;

    void setParameter(int index, ClobWrapper clobWrapper) throws ChainedSqlException;

    void setParameter(int index, InputStream inputStream) throws ChainedSqlException;

    void setParameter(int index, InputStream inputStream, int length) throws ChainedSqlException;

    /**
     * An int length picks the int overload above, while 5L or a long variable picks this one.
     */
    void setParameter(int index, InputStream inputStream, long length) throws ChainedSqlException;

    void setParameter(int index, Reader reader) throws ChainedSqlException;

    void setParameter(int index, Reader reader, int length) throws ChainedSqlException;

    void setParameter(int index, Reader reader, long length) throws ChainedSqlException;

    /**
     * This is the fallback for reference arguments whose static type fits no narrower overload,
     * such as an Integer. A bare null literal fails to compile here, because String, BigDecimal,
     * URL and the other reference overloads all apply equally.
     */
    void setParameter(int index, Object value) throws ChainedSqlException;

    void setParameter(int index, Object value, int type) throws ChainedSqlException;

    void setParameter(int index, Object value, int type, int scale) throws ChainedSqlException;

    void setParameter(int index, String value) throws ChainedSqlException;

    void setParameter(int index, BigDecimal value) throws ChainedSqlException;

    void setParameter(int index, URL url) throws ChainedSqlException;

    void setParameter(int index, Date date) throws ChainedSqlException;

    void setParameter(int index, Date date, Calendar calendar) throws ChainedSqlException;

    void setParameter(int index, Time time) throws ChainedSqlException;

    void setParameter(int index, Time time, Calendar calendar) throws ChainedSqlException;

    void setParameter(int index, Timestamp timestamp) throws ChainedSqlException;

    void setParameter(int index, Timestamp timestamp, Calendar calendar) throws ChainedSqlException;

    void setParameter(int index, short value) throws ChainedSqlException;

    void setParameter(int index, boolean value) throws ChainedSqlException;

    void setParameter(int index, byte[] bytes) throws ChainedSqlException;

    MetaDataInfo getMetaData() throws ChainedSqlException;

    /**
     * The Reader forms here take either no length or a long length; unlike setParameter, there is
     * no int-length Reader variant.
     */
    void setStreamParameter(int index, InputStream inputStream) throws ChainedSqlException;

    void setStreamParameter(int index, InputStream inputStream, int length) throws ChainedSqlException;

    void setStreamParameter(int index, InputStream inputStream, long length) throws ChainedSqlException;

    void setStreamParameter(int index, Reader reader) throws ChainedSqlException;

    void setStreamParameter(int index, Reader reader, long length) throws ChainedSqlException;

    void setStreamParameter(int index, String value) throws ChainedSqlException;

    int countUpdates() throws ChainedSqlException;

    /**
     * Follows the setStreamParameter shapes, but has an int-valued form where that family has a
     * String one.
     */
    void setAuxiliaryParameter(int index, int value) throws ChainedSqlException;

    void setAuxiliaryParameter(int index, InputStream inputStream) throws ChainedSqlException;

    void setAuxiliaryParameter(int index, InputStream inputStream, int length) throws ChainedSqlException;

    void setAuxiliaryParameter(int index, InputStream inputStream, long length) throws ChainedSqlException;

    void setAuxiliaryParameter(int index, Reader reader) throws ChainedSqlException;

    void setAuxiliaryParameter(int index, Reader reader, long length) throws ChainedSqlException;

    void clearParameters() throws ChainedSqlException;

    /**
     * Only three shapes exist here: an int value, a Reader, or a Reader with a long length.
     */
    void setCharacterParameter(int index, int value) throws ChainedSqlException;

    void setCharacterParameter(int index, Reader reader) throws ChainedSqlException;

    void setCharacterParameter(int index, Reader reader, long length) throws ChainedSqlException;

    boolean hasNextResult() throws ChainedSqlException;

    void runStatement() throws ChainedSqlException;

    ResultSetInfo openResultSet() throws ChainedSqlException;

    DeviceStatusApi currentConnection() throws ChainedSqlException;
}
