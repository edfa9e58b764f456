/*
 * Base class for a camera driver. It checks whether the phone's Wi-Fi peer is the camera, holds
 * the camera's setting items, and passes camera events to the UI through listeners, while
 * subclasses implement the device commands. setCameraParams loads the settings for a model through
 * CameraParamPresenter, and initData then picks out the image, video and timelapse resolution
 * items by their quick-settings code. getCurrentResolution and getResolution choose among those
 * items by the mode recorded with syncCamMode. The event methods (sendCamEvent,
 * syncCameraBatteryChange and the like) forward to the single OnCameraListener only while one is
 * set, and disconnect listeners are kept in their own list and fired once when the connection is
 * lost.
 */
package com.selvitia.camera.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selvitia.camera.core.callback.OnCameraDisconnectListener;
import com.selvitia.camera.core.callback.OnCameraListener;
import com.selvitia.camera.core.callback.OnConnectionCameraListener;
import com.selvitia.camera.core.callback.OnRefreshCameraConfigListener;
import com.selvitia.camera.core.callback.SJCamResponseListener;
import com.selvitia.camera.core.params.CameraParamModel;
import com.selvitia.camera.core.params.CameraParamPresenter;
import com.selvitia.camera.core.params.ParamInterceptor;
import com.selvitia.camera.utils.SJCamTools;
import com.tortetec.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 抽象接口
 */
public abstract class SJCamera {
    public static final String TAG = "SJCamera";
    /**
     * Gates log(); it starts false, so log output is off by default.
     */
    public boolean isDebug;
    /**
     * Updated by syncRecordingStatus and read back by isRecording().
     */
    public boolean isRecording;
    /**
     * True between onResume and onPause, as reported by isPreviewVideo().
     */
    public boolean isPreviewVideo;
    public static final int BATTERY_STATE_TIME = 15 * 1000;
    /**
     * Values stored in sCurrentChip: NOT when the Wi-Fi peer is not LYHOST, LY when it is.
     */
    public interface CamChip {
        int NOT = -1;
        int LY = 2;
    }

    /**
     * Compared with the Wi-Fi remote IP to decide whether the phone is on a camera network; only
     * this host (the camera address setting) maps to CamChip.LY.
     */
    public static final String LYHOST = Util.getDeviceIp();

    /**
     * Mode codes held in mCamMode; getCurrentResolution and getResolution switch on them, and
     * PLAYBACK has no resolution.
     */
    public interface CamMode {
        int CAPTURE = 0, RECORD = 1, PLAYBACK = 2, RECORD_TIMELAPSE = 3, CAPTURE_TIMELAPSE = 4;
    }

    /**
     * Codes passed as the type argument of sendCamEvent and handed on to
     * OnCameraListener.onCameraEvent.
     */
    public interface CamEvent {
        int RECORD_START = 1,
                RECORD_STOP = 2,
                CAPTURE_START = 3,
                CAPTURE_STOP = 4,
                RECORD_TIMELAPSE_START = 5,
                RECORD_TIMELAPSE_STOP = 6,
                CAPTURE_TIMELAPSE_START = 7,
                CAPTURE_TIMELAPSE_STOP = 8,
                VIDEO_STREAM_REFRESH = 9,
                CAMERA_MODEL_CHANGE = 10,
                STORAGE_RUNOUT = 11,
                MENU_ON = 12,
                MENU_OFF = 13,
                BUSY = 14,
                IDLE = 15,//UI空闲
                SHUTTER_ACTION_ERROR = 16,//拍摄出错
                PREVIEW_VIDEO_STOP = 17,//播放完毕
                RESET_CAMERA = 18,//恢复出厂
                SYNC_CONFIG_FINISH = 19;//同步 配置完毕
    }

    /**
     * 相机芯片  -1：未知  2：LY
     */
    public static int sCurrentChip;
    /**
     * Starts in CAPTURE; syncCamMode replaces it without notifying any listener.
     */
    public int mCamMode = CamMode.CAPTURE;

    /**
     * 判断该设备WiFi打开并且连接的是否是相机
     *
     * @param context
     * @return
     */
    public static boolean isConnectionCamWifi(Context context) {
        // Both conditions must hold, so Wi-Fi that is on but whose remote IP differs from LYHOST
        // counts as not connected. The result is also written to the static sCurrentChip, which
        // all instances share.
        if (SJCamTools.isWifiOpened(context) && TextUtils.equals(SJCamTools.getWifiRemoteIp(context), LYHOST)) {
            sCurrentChip = CamChip.LY;
            return true;
        } else {
            sCurrentChip = CamChip.NOT;
            return false;
        }
    }

    /**
     * 是否是LY的相机
     *
     * @param context
     * @return
     */
    public static boolean isLYCamera(Context context) {
        // Called for its side effect: it refreshes sCurrentChip from the current Wi-Fi state
        // before the comparison, so a value left by an earlier check is not reused.
        isConnectionCamWifi(context);
        return sCurrentChip == CamChip.LY;
    }

    public OnRefreshCameraConfigListener mConfigListener;
    public OnCameraListener mCameraListener;
    /**
     * Created lazily by addCameraDisconnectListener and set back to null by
     * syncCameraLostConnection after firing, so it may be null at any time.
     */
    public List<OnCameraDisconnectListener> mDisconnectListeners;
    /**
     * Null until setCameraParams fills it; isConnection reads a null list as not connected.
     */
    public List<SJCameraSettingItem> mSettingItems;
    //**************************************UI请关注这几个变量****************************************
    public SJCameraSettingItem mVideoResolution;//视频分辨率
    public SJCameraSettingItem mImageResolution;//图片分辨率
    public SJCameraSettingItem mTlVideoResolution;//延时摄影分辨率

    public void syncRecordingStatus(boolean isRecording) {
        this.isRecording = isRecording;
    }

    public void onResume() {
        isPreviewVideo = true;
    }

    public void onPause() {
        isPreviewVideo = false;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Writes at the given android.util.Log priority under TAG, and only when isDebug is true.
     */
    public void log(int level, String msg) {
        if (isDebug) {
            Log.println(level, TAG, msg);
        }
    }

    /**
     * 设置日志可见 默认不可见 如需可见 先调用该函数
     *
     * @param debug
     */
    private void setDebug(boolean debug) {
        this.isDebug = debug;
    }

    public void setRefreshConfigListener(OnRefreshCameraConfigListener configListener) {
        this.mConfigListener = configListener;
    }

    public void setCameraListener(OnCameraListener listener) {
        this.mCameraListener = listener;
    }

    public void syncCamMode(int camMode) {
        mCamMode = camMode;
    }

    /**
     * Drops only the camera listener; the config listener, the disconnect listeners and the
     * settings are kept, and later camera events are discarded.
     */
    public void release() {
        mCameraListener = null;
    }


    public int getCameraMode() {
        return mCamMode;
    }

    public boolean hasCameraListener() {
        return mCameraListener != null;
    }


    /**
     * Each non-null listener is called: successListener with response, then errorListener with no
     * argument.
     */
    public void postResponseListener(SJCamResponseListener successListener, Object response, SJCamResponseListener errorListener) {
        // 在此处发送UI变化通知
        if (successListener != null) {
            successListener.onResponseSuccess(response);
        }
        if (errorListener != null) {
            errorListener.onResponseError();
        }
    }

    /**
     * 获取相机芯片
     *
     * @return
     */
    public abstract int getCameraChip();

    public abstract void startCameraEventlistener();

    /**
     * 连接相机
     *
     * @param context
     * @param listener
     */
    public abstract void connection(Context context, OnConnectionCameraListener listener);

    /**
     * 修改 相机模式 如：
     *
     * @param camMode  @see {@link CamMode }
     * @param listener 修改后，请动态修改显示图标
     */
    public abstract void changeCameraMode(int camMode, SJCamResponseListener<SJCamResponse> listener);

    /**
     * 修改 分辨率 如：
     *
     * @param listener 修改后，请动态修改显示图标
     */
    public abstract void changeResolution(int index, SJCamResponseListener<SJCamResponse> listener);

    /**
     * 快门
     */
    public abstract void shutter(boolean isStart, SJCamResponseListener<SJCamResponse> listener);

    /**
     * 恢复出厂
     *
     * @param listener
     */
    public abstract void reSetCamera(SJCamResponseListener<SJCamResponse> listener);

    public abstract String getPreviewVideoUrl();

    /***
     * 设置参数
     *
     * @param listener
     */
    public abstract void setting(String cmd, String param, SJCamResponseListener<SJCamResponse> listener);

    /**
     * 获取相机扩展参数
     *
     * @return 可能需要返回值，如对于相机型号的判断
     */
    public abstract Bundle getCameraExInfo();

    public abstract void shutdown();

    /**
     * 同步相机 时钟
     */
    public abstract void syncCameraClock();

    /**********************************************馈线************************************************/

    public void sendCamEvent(int type, Bundle data) {
        // Events are discarded when no camera listener is set, for example after release().
        if (hasCameraListener())
            mCameraListener.onCameraEvent(type, data);
    }

    public void sendCamEvent(int type) {
        sendCamEvent(type, null);
    }

    public void syncCameraBatteryChange(int battery) {
        if (hasCameraListener())
            mCameraListener.onCameraBatteryChange(battery);
    }

    public void syncCameraResolutionChange() {
        if (hasCameraListener())
            mCameraListener.onCameraResolutionChange();
    }

    public void syncCameraRecordTime(String time) {
        if (hasCameraListener()) {
            mCameraListener.onCameraRecordTime(time);
        }
    }


    public void syncCameraModeChange() {
        if (hasCameraListener()) {
            mCameraListener.onCameraModeChange();
        }
    }

    /**
     * 相机断开连接
     */
    public void syncCameraLostConnection() {
        // The main listener is told first. Then every disconnect listener fires once, and the list
        // is cleared and nulled, so a registration lasts for one disconnection and must be added
        // again afterwards.
        if (hasCameraListener()) {
            mCameraListener.onCameraLostConnection();
        }
        if (mDisconnectListeners != null && mDisconnectListeners.size() > 0) {
            for (OnCameraDisconnectListener l : mDisconnectListeners) {
                l.onCameraDisconnectListener();
            }
            mDisconnectListeners.clear();
            mDisconnectListeners = null;
        }
    }

    public void syncSettingDefaultValue(Map<String, String> defaultValues) {
        // Nothing changes when there are no items or no defaults.
        if (mSettingItems == null || mSettingItems.size() == 0 || defaultValues == null || defaultValues.size() == 0) {
            log(Log.INFO, "syncSettingDefaultValue--->>>失败！SJCameraSettingItem:List or defaultValues:Map is null");
            return;
        }
        // Every item is overwritten, and a command missing from the map or mapped to an empty
        // value gets "0"; with items A and B and the map {A=3}, A gets "3" and B gets "0".
        for (SJCameraSettingItem item : mSettingItems) {
            String defaultParamValue = defaultValues.get(item.cmd);
            if (TextUtils.isEmpty(defaultParamValue)) defaultParamValue = "0";
            item.paramValue = defaultParamValue;
        }
    }

    /**
     * Unlike the map version, this updates only the item whose cmd matches and ignores an empty
     * value, so the other items keep their values.
     */
    public void syncSettingDefaultValue(String cmd, String paramValue) {
        if (mSettingItems == null || mSettingItems.size() == 0 || TextUtils.isEmpty(cmd) || TextUtils.isEmpty(paramValue)) {
            log(Log.INFO, "syncSettingDefaultValue--->>>失败！");
            return;
        }
        SJCameraSettingItem settingItem = getSettingItem(cmd);
        if (settingItem != null)
            settingItem.paramValue = paramValue;
    }

    /**
     * Linear search that returns the first item whose cmd equals cmd; null entries are skipped,
     * and a null cmd matches an item whose cmd is also null, because TextUtils.equals treats two
     * nulls as equal.
     */
    public SJCameraSettingItem getSettingItem(String cmd) {
        if (mSettingItems == null || mSettingItems.size() == 0)
            return null;
        for (SJCameraSettingItem item : mSettingItems) {
            if (item != null && TextUtils.equals(item.cmd, cmd))
                return item;
        }
        return null;
    }

    public SJCameraSettingItem getCurrentResolution() {
        SJCameraSettingItem resolutionItem = null;
        // CAPTURE and CAPTURE_TIMELAPSE share the image item, and RECORD_TIMELAPSE falls back to
        // the video item when there is no timelapse item; PLAYBACK or any other mode returns null.
        switch (getCameraMode()) {
            case CamMode.CAPTURE:
            case CamMode.CAPTURE_TIMELAPSE:
                resolutionItem = mImageResolution;
                break;
            case CamMode.RECORD:
                resolutionItem = mVideoResolution;
                break;
            case CamMode.RECORD_TIMELAPSE:
                resolutionItem = mTlVideoResolution;
                if (mTlVideoResolution == null) resolutionItem = mVideoResolution;
                break;
        }
        return resolutionItem;
    }

    public int getCurrentResolutionIndex() {
        SJCameraSettingItem currentResolution = getCurrentResolution();
        // 0 when the mode has no resolution item; otherwise the position of the entry whose
        // command equals the item's paramValue.
        return (null == currentResolution) ? 0 : currentResolution.getDefaultId();
    }

    public String getCurrentResolutionValue() {
        SJCameraSettingItem currentResolution = getCurrentResolution();
        // Empty string when there is no resolution item or when no entry matches.
        return (null == currentResolution) ? "" : currentResolution.getDefaultValue();
    }

    public List<SJCameraSettingItem.Items> getResolution() {
        List<SJCameraSettingItem.Items> items = null;
        // 当前模式的分辨率为空时，依次退到后面的分辨率
        switch (getCameraMode()) {
            // Each case falls through when its item is null. In CAPTURE with mImageResolution null
            // and mVideoResolution set, the video list is returned; with both null, the
            // RECORD_TIMELAPSE case tries the timelapse item. PLAYBACK and unknown modes return
            // null.
            case CamMode.CAPTURE:
            case CamMode.CAPTURE_TIMELAPSE:
                if (mImageResolution != null) {
                    items = mImageResolution.list;
                    break;
                }
            case CamMode.RECORD:
                if (mVideoResolution != null) {
                    items = mVideoResolution.list;
                    break;
                }
            case CamMode.RECORD_TIMELAPSE:
                if (mVideoResolution != null || mTlVideoResolution != null) {
                    // Prefers the timelapse list and uses the video list only when no timelapse
                    // item exists.
                    items = mTlVideoResolution == null ? mVideoResolution.list : mTlVideoResolution.list;
                    break;
                }
        }
        return items;
    }

    /**
     * 获取相机配置信息
     *
     * @return Nullable List<SJCameraSettingItem>
     */
    public List<SJCameraSettingItem> getCameraParams() {
        return mSettingItems;
    }

    /**
     * 获取相机所有可用命令
     *
     * @return list
     */
    public List<SJCameraSettingItem> getAllCommands() {
        // Always returns a new list, which is empty rather than null when nothing is loaded.
        List<SJCameraSettingItem> items = new ArrayList<SJCameraSettingItem>();
        if (mSettingItems != null) {
            for (SJCameraSettingItem item : mSettingItems) {
                // Skips null items, items without a command and CATEGORY entries (type -1),
                // leaving only items that carry a command.
                if (item == null || TextUtils.isEmpty(item.cmd) || item.type == -1)
                    continue;
                items.add(item);
            }
        }
        return items;
    }


    /**
     * 设置 相机 对应型号
     *
     * @param cameraInfoModel
     * @return
     */
    public List<SJCameraSettingItem> setCameraParams(Context context, CameraInfoModel cameraInfoModel, ParamInterceptor interceptor) {
        // Returns null without touching the current settings when there is no model name.
        if (cameraInfoModel == null || TextUtils.isEmpty(cameraInfoModel.getCameraModel()))
            return null;
        // The old items are cleared before loading, so a failure below returns null with an empty
        // list in place rather than the previous settings.
        if (mSettingItems != null) mSettingItems.clear();
        CameraParamPresenter presenter = new CameraParamPresenter(context);
        CameraParamModel params = presenter.getParams(cameraInfoModel.getCameraModel(), interceptor);
        // A model whose params are missing or not enabled yields null.
        if (null == params || !params.isEnable()) return null;
        getCameraExInfo();
        // Replaces the list reference; initData then picks the resolution items from the new list.
        this.mSettingItems = presenter.parseCameraParams(params);
        initData();
        return mSettingItems;
    }

    /**
     * Scans every item and maps isQuickSettings values 1, 2 and 3 to the image, video and
     * timelapse-video resolution fields; other values are ignored, and when a value repeats the
     * later item wins.
     */
    private void initData() {
        if (mSettingItems == null || mSettingItems.size() == 0) return;
        for (SJCameraSettingItem item : mSettingItems) {
            if (item.isQuickSettings == 1) {
                mImageResolution = item;
            } else if (item.isQuickSettings == 2) {
                mVideoResolution = item;
            } else if (item.isQuickSettings == 3) {
                mTlVideoResolution = item;
            }
        }
    }

    public boolean isPreviewVideo() {
        return isPreviewVideo;
    }

    /*****************************************************************************************/

    public void addCameraDisconnectListener(OnCameraDisconnectListener disconnectListener) {
        // Created here because syncCameraLostConnection nulls the list after firing it.
        if (mDisconnectListeners == null)
            mDisconnectListeners = new ArrayList<>();

        // There is no duplicate check, so adding the same listener twice fires it twice.
        mDisconnectListeners.add(disconnectListener);
    }

    public void removeCameraDisconnectListener(OnCameraDisconnectListener disconnectListener) {
        if (mDisconnectListeners != null) {
            mDisconnectListeners.remove(disconnectListener);
        }

    }

    public void refreshCameraConfig() {

    }

    public abstract void refreshBatteryStatus();


    public boolean isConnection() {
        // Connected here means that setting items have been loaded; neither the socket nor the
        // Wi-Fi is checked.
        return mSettingItems != null;
    }


    public void syncRefreshCameraConfig() {
        // This only notifies the listener; nothing here reloads the settings.
        if (mConfigListener != null) {
            mConfigListener.onRefreshCameraConfig();
        }

    }

    public abstract void formatCameraSDCard(SJCamResponseListener<SJCamResponse> listener);

    /**
     * ly 设置 wifi info
     *
     * @param ssid
     * @param password
     * @param listener
     */
    public abstract void setCameraWifi(String ssid, String password, SJCamResponseListener<SJCamResponse> listener);

}
