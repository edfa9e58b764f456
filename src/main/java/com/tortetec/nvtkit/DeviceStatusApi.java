/*
 * Declares per-index status lookups on top of BaseApi, each taking an int index and throwing
 * ChainedSqlException, plus two small constant groups.
 */
package com.tortetec.nvtkit;

public interface DeviceStatusApi extends BaseApi
{
  static final int STATUS_1 = 0;

  static final int STATUS_2 = 1;

  static final int STATUS_3 = 2;

  /**
   * STATUS_4 to STATUS_7 hold 0, 1, 2 and 4. The first three repeat STATUS_1 to STATUS_3, so
   * values alone cannot tell the groups apart.
   */
  static final int STATUS_4 = 0;

  static final int STATUS_5 = 1;

  static final int STATUS_6 = 2;

  static final int STATUS_7 = 4;

  int getStatus() throws ChainedSqlException;

  int getStatusFor(int index) throws ChainedSqlException;

  boolean hasStatus(int index) throws ChainedSqlException;

  int getCodeFor(int index) throws ChainedSqlException;

  String getStatusText(int index) throws ChainedSqlException;

  String getStatusName(int index) throws ChainedSqlException;

  int getStatusLevel(int index) throws ChainedSqlException;

  int getStatusIndex(int index) throws ChainedSqlException;

  int getStatusValue(int index) throws ChainedSqlException;
}
