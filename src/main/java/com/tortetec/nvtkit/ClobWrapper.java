/*
 * Extends java.sql.Clob and adds no members of its own.
 */
package com.tortetec.nvtkit;

import java.sql.Clob;

public interface ClobWrapper extends Clob {
}
