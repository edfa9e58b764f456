/*
 * Shared constants: the PHONE and PWD key strings, PWD_MIN_LENGTH 6, PWD_MAX_LENGTH 16, and
 * PAGE_SIZE 10.
 */
package com.evratix.thinksnsplus.motioncamera.util;

public class WzhDataUtil {

    public final static String PHONE = "phone";
    public final static String PWD = "pwd";

    public final static int PWD_MIN_LENGTH = 6;
    public final static int PWD_MAX_LENGTH = 16;
    public final static int PAGE_SIZE = 10;
}
