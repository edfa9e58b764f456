package com.tortetec.nvtkit;

/** What ParameterSetter binds its parameters on. */
public interface Statement {
}
