/*
 * Command URLs built once, when the class is first used, from the host given by
 * Util.getHostName(). DELETE_FILE and MODE_CHANGE end with an empty parameter, so callers append
 * the value.
 */
package com.evratix.thinksnsplus.motioncamera.util.command;

import com.tortetec.util.Util;

public class HttpCommandUrl {

    public static final String BASE_URL = "http://" + Util.getHostName() + "/?";

    public static final String TAKE_PHOTO = BASE_URL + "custom=1&cmd=1001";
    public static final String BATTERY_STATUS = BASE_URL + "custom=1&cmd=3019";
    public static final String DELETE_FILE = BASE_URL + "custom=1&cmd=4003&str=";
    public static final String HEART_BEAT = BASE_URL + "custom=1&cmd=3016";
    public static final String MODE_CHANGE = BASE_URL + "custom=1&cmd=3001&par=";
}
