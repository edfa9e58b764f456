/*
 * Receives the WPS status and error texts that WifiAPUtil's callback reports.
 */
package com.tortetec.util;

public interface WifiListener {
    public void onMessage(String msg);
}
