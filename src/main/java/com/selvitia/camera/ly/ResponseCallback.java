package com.selvitia.camera.ly;

/**
 * Receives every non-null response the protocol gets.
 */
public interface ResponseCallback {
    void onResponseCallback(LYCamResponse response);
}
