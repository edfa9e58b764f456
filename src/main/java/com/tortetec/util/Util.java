/*
 * Keeps the kit's shared static state and small text helpers. The camera address is derived from
 * one system property on every call, while the live-view links and the save folder are plain
 * static fields that init() resets.
 */
package com.tortetec.util;

import java.util.regex.Pattern;

/**
 * The camera kit's shared values. The camera's address is one setting, read here only: the
 * system property "camera.host" (host or host:port), 192.168.1.254 by default.
 */
public class Util {
    public static final String CAMERA_HOST_SETTING = "camera.host";

    /** The live-view links the camera reports (command 2019); null until it has told them. */
    public static String movieLiveViewUrl;
    public static String photoLiveViewUrl;
    /** The folder NvtKitApi.saveToFile writes into. */
    public static String savePath;

    /** The soft-AP states, in the order of WifiManager's WIFI_AP_STATE values 10 to 14. */
    public enum WIFI_AP_STATE {
        /**
         * ordinal() + 10 gives WifiManager's value: WIFI_AP_STATE_ENABLED has ordinal 3 and maps
         * to 13.
         */
        WIFI_AP_STATE_DISABLING, WIFI_AP_STATE_DISABLED, WIFI_AP_STATE_ENABLING, WIFI_AP_STATE_ENABLED,
        WIFI_AP_STATE_FAILED
    }

    /** The camera's address with its port, if the setting gives one. */
    public static String getHostName() {
        // Read on each call, so a property set later takes effect at once.
        return System.getProperty(CAMERA_HOST_SETTING, "192.168.1.254");
    }

    /** The camera's address without the port. */
    public static String getDeviceIp() {
        String host = getHostName();
        // Cuts at the first colon, so "camhost:8080" gives "camhost"; with no colon the whole
        // value is returned.
        int colon = host.indexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }

    /** Whether pattern occurs in text, ignoring case ("a.JPG" matches "jpg"); false for null text. */
    public static boolean isMatch(String text, String pattern) {
        // pattern is a regular expression compiled on each call, so "." matches any character, and
        // find() accepts a match anywhere in text.
        return text != null && Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(text).find();
    }

    /** Whether the XML text holds an element named tag. */
    public static boolean hasTag(String xml, String tag) {
        // Only "<tag>" or "<tag " count, so for tag "a" the text "<ab>" is not a match.
        return xml != null && (xml.contains("<" + tag + ">") || xml.contains("<" + tag + " "));
    }

    /** Forgets the live-view links, so the next refresh asks the camera again. */
    public static void init() {
        movieLiveViewUrl = null;
        photoLiveViewUrl = null;
    }
}
