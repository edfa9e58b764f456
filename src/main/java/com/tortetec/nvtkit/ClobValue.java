package com.tortetec.nvtkit;

/** A value type of the kit's API; its users name it as a type only. */
public interface ClobValue {
}
