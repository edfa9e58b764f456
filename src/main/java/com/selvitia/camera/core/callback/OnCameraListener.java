/*
 * Callbacks for camera state: events with a code and a Bundle, battery level, resolution and mode
 * changes, recording time as text, and lost connection.
 */
package com.selvitia.camera.core.callback;

import android.os.Bundle;

/**
 * 相机状态回调
 */
public interface OnCameraListener {
    void onCameraEvent(int eventCode, Bundle data);

    void onCameraBatteryChange(int level);

    void onCameraResolutionChange();

    void onCameraRecordTime(String time);

    void onCameraModeChange();

    void onCameraLostConnection();
}
