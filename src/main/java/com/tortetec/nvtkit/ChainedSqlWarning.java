package com.tortetec.nvtkit;

/** A warning in a ChainedSqlException chain; unlike the exceptions it is never logged. */
public class ChainedSqlWarning extends ChainedSqlException {
}
