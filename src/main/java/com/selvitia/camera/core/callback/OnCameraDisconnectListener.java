/*
 * Callback with no arguments, called when the camera connection ends.
 */
package com.selvitia.camera.core.callback;

/**
 * 相机断开连接回调
 */
public interface OnCameraDisconnectListener {
    void onCameraDisconnectListener();
}
