package com.tortetec.util;

/**
 * The camera kit's shared values. The camera's address is one setting, read here only: the
 * system property "camera.host" (host or host:port), 192.168.1.254 by default.
 */
public class Util {
    public static final String CAMERA_HOST_SETTING = "camera.host";

    /** The camera's address with its port, if the setting gives one. */
    public static String getHostName() {
        return System.getProperty(CAMERA_HOST_SETTING, "192.168.1.254");
    }

    /** The camera's address without the port. */
    public static String getDeviceIp() {
        String host = getHostName();
        int colon = host.indexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }
}
