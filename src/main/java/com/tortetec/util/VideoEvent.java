/*
 * Distinct int event codes; 263 and 264 fall in the range but match none of these names.
 */
package com.tortetec.util;

public class VideoEvent {
    public static final int PLAYING = 260;
    public static final int PAUSED = 261;
    public static final int STOPPED = 262;
    public static final int END_REACHED = 265;
    public static final int ENCOUNTERED_ERROR = 266;
    public static final int TIME_CHANGED = 267;
    public static final int POSITION_CHANGED = 268;
}
