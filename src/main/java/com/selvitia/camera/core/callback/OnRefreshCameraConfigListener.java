/*
 * Callback with no arguments, called when the camera settings are to be reloaded.
 */
package com.selvitia.camera.core.callback;

/**
 * 相机配置刷新回调
 */
public interface OnRefreshCameraConfigListener {
    void onRefreshCameraConfig();
}
