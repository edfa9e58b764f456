/*
 * Queues camera work as Android messages and, on the looper thread this handler was created on,
 * dispatches each kind to the matching SJCamera method. Callers use the send and sync helpers,
 * which build the messages, and handleMessage unpacks them. The camera is held only weakly, so
 * once it has been garbage collected every message is dropped. After release() all pending
 * messages are removed and later ones are ignored. Battery refresh repeats by re-posting itself
 * until it is stopped or released.
 */
package com.selvitia.camera.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CameraHandler extends Handler{

    public static final int MSG_CAM_EVENT = 1;
    public static final int MSG_CAM_RECORD_TIME = 2;
    public static final int MSG_CAM_REFRESH_BATTERY_STATUS = 3;
    public static final int MSG_CAM_DISCONNECT = 4;
    public static final int MSG_CAM_REFRESH_CONFIG = 5;
    public static final int MSG_CAM_REFRESH_RESOLUTION = 6;

    /**
     * Set by release() and checked on every dispatch, so messages sent after release are still
     * queued but do nothing.
     */
    public boolean isRelease;
    
    public WeakReference<SJCamera> mCamera;

    public CameraHandler(SJCamera camera) {
        mCamera = new WeakReference<>(camera);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        SJCamera camera = mCamera.get();
        if (camera == null || isRelease)
            return;
        switch (msg.what) {
            case MSG_CAM_EVENT:
                camera.sendCamEvent(msg.arg1, msg.getData());
                break;
            case MSG_CAM_RECORD_TIME:
                camera.syncCameraRecordTime((String) msg.obj);
                break;
            case MSG_CAM_REFRESH_BATTERY_STATUS:
                camera.refreshBatteryStatus();
                // Re-posting here makes the refresh repeat every SJCamera.BATTERY_STATE_TIME ms;
                // only removing the pending message stops the cycle.
                sendEmptyMessageDelayed(MSG_CAM_REFRESH_BATTERY_STATUS, SJCamera.BATTERY_STATE_TIME);
                break;
            case MSG_CAM_DISCONNECT:
                camera.syncCameraLostConnection();
                break;
            case MSG_CAM_REFRESH_CONFIG:
                camera.syncRefreshCameraConfig();
                break;
            case MSG_CAM_REFRESH_RESOLUTION:
                camera.syncCameraResolutionChange();
                break;
        }
    }

    public void release(){
        isRelease = true;
        removeCallbacksAndMessages(null);
    }

    public void sendCamEvent(int event){
        sendCamEvent(event, null, 0);
    }

    public void sendCamEvent(int event, Bundle data){
        sendCamEvent(event, data, 0);
    }

    public void sendCamEvent(int event, Bundle data, long delayMillis){
        // msg.obj carries the event code so this removal can target a still-pending message for
        // the same event and leave only the newest queued; arg1 carries the same code for
        // dispatch.
        removeMessages(MSG_CAM_EVENT, event);
        Message msg = obtainMessage();
        msg.what = MSG_CAM_EVENT;
        msg.arg1 = event;
        msg.obj = event;
        msg.setData(data);
        sendMessageDelayed(msg, delayMillis);
    }

    public void syncCameraRecordTime(String recordeTime) {
        // Drops any undelivered time so the camera receives only the latest string.
        removeMessages(MSG_CAM_RECORD_TIME);
        Message msg = obtainMessage();
        msg.obj = recordeTime;
        msg.what = MSG_CAM_RECORD_TIME;
        sendMessage(msg);
    }

    public void startRefreshBatteryStatus() {
        // Each call starts its own chain, because nothing pending is removed first.
        sendEmptyMessage(MSG_CAM_REFRESH_BATTERY_STATUS);
    }

    public void stopRefreshBatteryStatus() {
        removeMessages(MSG_CAM_REFRESH_BATTERY_STATUS);
    }

    public void syncCameraLostConnection() {
        sendEmptyMessage(MSG_CAM_DISCONNECT);
    }

    public void syncRefreshConfig(){
        sendEmptyMessage(MSG_CAM_REFRESH_CONFIG);
    }

    public void syncCameraResolutionChange() {
        sendEmptyMessage(MSG_CAM_REFRESH_RESOLUTION);
    }
}
