package com.selvitia.camera.core.callback;

import com.selvitia.camera.core.CameraInfoModel;

/**
 * 连接相机回调
 */
public interface OnConnectionCameraListener {
    //连接到相机成功
    void onConnectionToCameraSuccess(CameraInfoModel cameraInfo);

    //连接到相机错误
    void onCannectionToCameraError();

    //能够连接到相机，但不是相机的Wi-Fi连接
    void onConnectionToCameraSuccessButNotSJCAM();
}
