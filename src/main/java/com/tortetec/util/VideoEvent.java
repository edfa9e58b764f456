package com.tortetec.util;

/**
 * The values are not contiguous: 263 and 264 are skipped.
 */
public class VideoEvent {
    public static final int EVENT_1 = 260;
    public static final int EVENT_2 = 261;
    public static final int EVENT_3 = 262;
    public static final int EVENT_4 = 265;
    public static final int EVENT_5 = 266;
    public static final int EVENT_6 = 267;
    public static final int EVENT_7 = 268;
}
