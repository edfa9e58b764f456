package com.tortetec.nvtkit;

/** Common super-type of the kit's API interfaces (CameraControlApi, DeviceStatusApi). */
public interface BaseApi {
}
