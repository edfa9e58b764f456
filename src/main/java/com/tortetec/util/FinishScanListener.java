/*
 * Callback interface whose one method receives the IP address of a scan that has finished.
 */
package com.tortetec.util;

public interface FinishScanListener {
    void onScanFinished(String ipAddress);
}
