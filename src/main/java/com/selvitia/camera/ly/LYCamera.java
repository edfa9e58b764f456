/*
 * Drives one camera family through HTTP commands and a separate event socket. LYCameraProtocol
 * carries each command. Its completed responses come back through onResponseCallback, and
 * notifications pushed by the camera arrive through onReadData from SocketHelper. connection must
 * run first: on the protocol's thread pool it reads the version, mode, recording time and all
 * settings, fills cameraInfoModel, and only then reports success, after which
 * startCameraEventlistener can open the socket. Mode and resolution changes send BUSY and stop the
 * preview; the IDLE event and the preview restart come later from the response paths, and listener
 * callbacks and camera events are routed through mHandler.
 */
package com.selvitia.camera.ly;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;

import com.selvitia.camera.core.CameraHandler;
import com.selvitia.camera.core.CameraInfoModel;
import com.selvitia.camera.core.SJCamResponse;
import com.selvitia.camera.core.SJCamera;
import com.selvitia.camera.core.SJCameraSettingItem;
import com.selvitia.camera.core.SocketHelper;
import com.selvitia.camera.core.callback.OnConnectionCameraListener;
import com.selvitia.camera.core.callback.SJCamResponseListener;
import com.selvitia.camera.utils.SJCamTools;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class LYCamera extends SJCamera implements ResponseCallback, SocketHelper.SocketListener {
    /**
     * Replaced with a new instance on every connection attempt in syncConnection; while it is
     * null, getPreviewVideoUrl returns null.
     */
    public CameraInfoModel cameraInfoModel;
    public final LYCameraProtocol mProtocol = new LYCameraProtocol();
    public final CameraHandler mHandler;
    /**
     * Event socket; it is null until startCameraEventlistener runs while connected, and connection
     * resets it to null before reconnecting.
     */
    public SocketHelper mSocketHelper;
    /**
     * Preview stream address picked from the camera mode: URL_PHOTO for CAPTURE and
     * CAPTURE_TIMELAPSE, URL_VIDEO for every other mode.
     */
    public String mPreVideoUrl;

    /**
     * Command numbers sent to the camera and matched against the cmd of responses and events; the
     * single-digit and two-digit NOTIFICATION_ values are not commands but status values carried
     * inside CAMERA_ACTION_NOTIFICATION events.
     */
    public interface Cmd {
        int MODE_CHANGE = 3001;//切换  1,2视频, 0,4照片
        int SET_WIFI_SSID = 3003;//设置wifi 名称
        int SET_WIFI_PASSWORD = 3004;//设置wifi 密码
        int SET_DATE = 3005;//设置相机日期
        int SET_TIME = 3006;//设置当前时间
        int SHUTDOWN = 3007;//关闭相机
        int FORMATSDCARD = 3010;//格式化相机
        int RESET = 3011;//重置
        int GET_VERSION = 3012;//获取相机版本信息
        int GET_ALLSETTING_VALUE = 3014;//获取相机设置项
        int GET_MODEL = 3016;//获取相机参数信息
        int GET_DISK_SPACE = 3017;// 获取相机剩余空间
        int GET_BATTERY = 3019;//获取相机电量
        int CAMERA_ACTION_NOTIFICATION = 3020;//相机拍摄通知
        int LIVE_VIEW = 2015;//相机实时画面
        int RECORD_TIME_NOTIFICATION = 2020;//实时测量取到的时间
        int RECORD_TIME = 2016;//视频已录制时间
        int NOTIFICATION_RECORD_RECORD_TIMELAPSE_STOP = 2;
        int NOTIFICATION_RECORD_TIMELAPSE_START = 1;//开始延时摄影
        int NOTIFICATION_RECORD_START = 8;//开始拍摄
        int NOTIFICATION_RECORD_STOP = 9;//拍摄结束
        int NOTIFICATION_RECORD_CAPTURE_TIMELAPSE_START = 10;//开始录制定时器
        int NOTIFICATION_RECORD_CAPTURE_TIMELAPSE_STOP = 11;//停止录制定时器
        int RECORD = 2001;//录制视频
        int GET_CAMERA_MEDIA_FILES = 3015;//获取相机列表

        int CAPTURE = 1001;
        int SET_VIDEO_RESOLUTION = 2002;
        int SET_PHOTO_RESOLUTION = 1002;
        int GET_TV_MODE = 3009;
        int SET_DATA = 3005;
        int GET_DEVICEID = 3027;
        int GET_WIFI_INFO = 3029;
        int SAVE_SETTING = 3021;//保存设置
        int DELETE_FILE = 4003;

    }


    /**
     * 1000 * 100 = 100000, passed as the third argument when the event SocketHelper is built.
     */
    public static final int EVENT_REC_TIMEOUT = 1000 * 100;


    /**
     * Registering as the protocol's ResponseCallback makes every completed command whose response
     * has a body reach onResponseCallback.
     */
    public LYCamera() {
        mProtocol.setResponseCallback(this);
        mHandler = new CameraHandler(this);
    }


    @Override
    public int getCameraChip() {
        return CamChip.LY;
    }

    @Override
    public Bundle getCameraExInfo() {
        return null;
    }

    @Override
    public void changeCameraMode(final int mode, final SJCamResponseListener<SJCamResponse> listener) {
        //此时离开预览视频，暂停预览视频
        sendCamEvent(CamEvent.BUSY);
        //先准备，在发起切换命令
        if (mode != 2)
            sendCamEvent(CamEvent.PREVIEW_VIDEO_STOP);

        // Mode 2 skips the preview stop and, on success, takes the else branch, so the listener
        // only gets the response. Any other mode, on success, syncs the mode, picks the preview
        // URL and forces a live view restart without calling the listener; the IDLE event then
        // comes from onResponseCallback.
        mProtocol.sendCmdWithPar(Cmd.MODE_CHANGE, mode, new SJCamResponseListener<SJCamResponse>() {
            @Override
            public void onResponseSuccess(SJCamResponse response) {
                if (response.isSuccess() && mode != 2) {
                    //同步模式，获取预览地址
                    syncCamMode(mode);
                    // Example: CAPTURE gives URL_PHOTO, while a video mode such as 1 gives
                    // URL_VIDEO.
                    mPreVideoUrl = mode == CamMode.CAPTURE || mode == CamMode.CAPTURE_TIMELAPSE ? LYCameraProtocol.URL_PHOTO : LYCameraProtocol.URL_VIDEO;
                    //模式改变完成后，需要触发预览视频
                    startLiveVideoStream(true);
                } else {
                    postResponseListener(listener, response, null);
                }
            }

            @Override
            public void onResponseError() {
                // On a failed request the preview is stopped again for modes other than 2, and the
                // listener is handed the error.
                if (mode != 2)
                    sendCamEvent(CamEvent.PREVIEW_VIDEO_STOP);
                postResponseListener(null, null, listener);
            }
        });
    }


    /**
     * index is a position in getResolution(). With a null list or an out-of-range index, nothing is
     * sent and the listener is never called, although events 14 and 17 have already gone out.
     */
    @Override
    public void changeResolution(int index, SJCamResponseListener<SJCamResponse> listener) {
        //此时离开预览视频，暂停预览视频
        sendCamEvent(CamEvent.BUSY);
        //先准备，在发起切换命令
        sendCamEvent(CamEvent.PREVIEW_VIDEO_STOP);

        //获取分辨类型列表
        List<SJCameraSettingItem.Items> items = getResolution();
        if (items != null && index >= 0 && index < items.size()) {
            SJCameraSettingItem.Items item = items.get(index);
            // The setting key is the current resolution's cmd and the value is the chosen item's
            // command, so the result, the default-value sync and the live view restart all follow
            // the setting path.
            setting(getCurrentResolution().cmd, item.command, listener);
        }

    }


    @Override
    public void connection(final Context context, final OnConnectionCameraListener listener) {
        // Without a listener nothing is started, because syncConnection reports every outcome only
        // through it.
        if (listener == null) return;
        final Context appContext = context.getApplicationContext();
        mProtocol.execute(new Runnable() {
            @Override
            public void run() {
                // Any previous event socket is released and dropped before reconnecting, so that
                // startCameraEventlistener opens a new one.
                if (mSocketHelper != null) {
                    mSocketHelper.release();
                    mSocketHelper = null;
                }
                syncConnection(appContext, listener);
            }
        });

    }

    /**
     * Pairs each Cmd element's text with the text of the next Status element. Example:
     * <Cmd>3009</Cmd><Status>1</Status> gives {"3009"="1"}. A repeated Cmd overwrites the earlier
     * entry, a Status before any Cmd is stored under the initial empty key, and any parse
     * exception makes the whole result null.
     */
    private Map<String, String> parseParamsValue(String value) {
        if (TextUtils.isEmpty(value)) return null;
        XmlPullParser parser = Xml.newPullParser();
        String cmd = "";
        Map<String, String> map = null;
        try {
            parser.setInput(new ByteArrayInputStream(value.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        map = new HashMap<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("Cmd")) {
                            cmd = parser.nextText();
                        } else if (parser.getName().equals("Status")) {
                            String status = parser.nextText();
                            // An empty Status is stored as "0", so a present key never maps to an
                            // empty value.
                            if (TextUtils.isEmpty(status)) status = "0";
                            map.put(cmd, status);
                        }
                        break;
                }
                eventType = parser.next();
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unforced form: LIVE_VIEW is always sent, even when a preview is already playing.
     */
    private void startLiveVideoStream() {
        startLiveVideoStream(false);
    }

    /**
     * Runs on a protocol pool thread and makes blocking calls in a fixed order: version, mode,
     * recording time, all settings, then parameters, default values, clock and mode sync. Each
     * listener call is posted through mHandler.
     */
    private void syncConnection(Context appContext, final OnConnectionCameraListener listener) {
        //获取相机硬件型号
        LYCamResponse response = mProtocol.sendCmd(Cmd.GET_VERSION);
        // With no version response nothing else is sent and the listener gets the connection
        // error.
        if (response == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCannectionToCameraError();
                }
            });
            return;
        }

        String[] split = response.getStrings();
        String cameraModel = response.getString();
        cameraInfoModel = new CameraInfoModel();
        // The model string joins the first two parts with a dash and the third part, if present,
        // is the firmware version; example: parts A, B, C give model "A-B" and firmware "C". With
        // fewer than two parts, the whole string from getString is used instead.
        if (split != null && split.length >= 2) {
            cameraModel = split[0] + "-" + split[1];
            if (split.length > 2) cameraInfoModel.setFirVersion(split[2]);//固件版本
        }

        // Only these two exact model strings pass. Any other model ends the attempt with the
        // not-SJCAM callback, before any mode or setting is read.
        boolean isSupport = TextUtils.equals("660-SJ6GC_IPS", cameraModel)
                || TextUtils.equals("683-SJ8+_YGTX", cameraModel);

        if (!isSupport) {//如果是不支持 的机器型号
            // Posted through mHandler, like the error and success callbacks.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnectionToCameraSuccessButNotSJCAM();
                }
            });
            return;
        }
        cameraInfoModel.setCameraModel(cameraModel);

        cameraInfoModel.setMode(1);//默认模式
        //get current mode
        response = mProtocol.sendCmd(Cmd.GET_MODEL);
        Map<String, String> settingValue = null;
        if (response != null) {
            // The mode stays 1 until the camera reports otherwise, and with no GET_MODEL response
            // it stays 1.
            int mode = response.getStatus();//get mode
            cameraInfoModel.setMode(1);//默认模式
            //预览流地址
            mPreVideoUrl = mode == CamMode.CAPTURE || mode == CamMode.CAPTURE_TIMELAPSE ? LYCameraProtocol.URL_PHOTO : LYCameraProtocol.URL_VIDEO;
            // A reported mode of 2 starts an asynchronous switch to mode 1 with no listener and
            // keeps 1 as the stored mode. Every other mode is stored as reported.
            if (mode == 2) {//视频录制中
                changeCameraMode(1, null);
            } else cameraInfoModel.setMode(mode);
        }

        //查询当前录制时间
        response = mProtocol.sendCmd(Cmd.RECORD_TIME);
        if (response != null) {
            // A recorded time above zero is taken to mean recording is in progress; a value
            // strToInt cannot read gives whatever strToInt returns for it.
            int time = SJCamTools.strToInt(response.getValue());
            cameraInfoModel.setRecordeTime(time);
            syncRecordingStatus(time > 0);
        }

        //获取所有设置项
        response = mProtocol.sendCmd(Cmd.GET_ALLSETTING_VALUE);
        if (response != null) {
            settingValue = parseParamsValue(response.getData());
            if (settingValue != null) {//是否是PAL 格式
                // Key "3009" is Cmd.GET_TV_MODE; a value of "1" sets TV mode 2, and any other
                // value, including a missing one, sets 1.
                String value = settingValue.get("3009");
                cameraInfoModel.setTvMode(TextUtils.equals(value, "1") ? 2 : 1);
            }
        }

        // A null result from setCameraParams ends the attempt with the connection error, before
        // defaults, clock or mode are synced.
        if (setCameraParams(appContext, cameraInfoModel, new ResolutionInterceptor(cameraInfoModel)) == null) {//camera getting params error
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCannectionToCameraError();
                }
            });
            return;
        }

        // Default values are synced only when the settings XML parsed; otherwise this step is
        // skipped and connection still succeeds.
        if (settingValue != null) syncSettingDefaultValue(settingValue);
        //同步相机时间
        syncCameraClock();
        syncCamMode(cameraInfoModel.getMode());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionToCameraSuccess(cameraInfoModel);
            }
        });
    }


    @Override
    public void formatCameraSDCard(SJCamResponseListener listener) {
        mProtocol.sendCmdWithPar(Cmd.FORMATSDCARD, 1, listener);
    }

    @Override
    public String getPreviewVideoUrl() {
        // For either of the two accepted models the result is URL_PHOTO; mPreVideoUrl is returned
        // only when the stored model is something else.
        if (cameraInfoModel != null) {
            return ("660-SJ6GC_IPS".equals(cameraInfoModel.getCameraModel())
                    || "683-SJ8+_YGTX".equals(cameraInfoModel.getCameraModel()))
                    ? LYCameraProtocol.URL_PHOTO : mPreVideoUrl;
        } else {
            return null;
        }
    }

    @Override
    public void onConnectFail() {
        //断开连接
        System.out.println("======onConnectFail");
        // Both a failed connect and a disconnect report lost connection through mHandler, while
        // onConnected only logs.
        mHandler.syncCameraLostConnection();
    }

    @Override
    public void onConnected() {
        System.out.println("======onConnected");

    }

    @Override
    public void onDisconnect() {
        System.out.println("======onDisconnect");
        mHandler.syncCameraLostConnection();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Battery polling is tied to the lifecycle: it stops here and restarts in onResume.
        mHandler.stopRefreshBatteryStatus();
    }

    @Override
    public void onReadData(String data) {

        // Empty socket data is dropped before parsing.
        if (TextUtils.isEmpty(data)) return;
        LYCamResponse response = new LYCamResponse(data);
        if (!hasCameraListener()) return;
        int value = response.getStatus();
        int eventID = -1;//通知事件
        if (response.getCmd() == Cmd.CAMERA_ACTION_NOTIFICATION) {
            // Maps the action status to an event and updates recording state. Example: status 8
            // gives RECORD_START and recording true, status 11 gives CAPTURE_TIMELAPSE_STOP and
            // recording false. A status not listed leaves eventID at -1, which is passed to
            // mHandler as it is.
            switch (value) {
                case Cmd.NOTIFICATION_RECORD_RECORD_TIMELAPSE_STOP:
                    eventID = CamEvent.RECORD_TIMELAPSE_STOP;
                    syncRecordingStatus(false);
                    break;
                case Cmd.NOTIFICATION_RECORD_TIMELAPSE_START:
                    eventID = CamEvent.RECORD_TIMELAPSE_START;
                    syncRecordingStatus(true);
                    break;
                case Cmd.NOTIFICATION_RECORD_STOP:
                case Cmd.NOTIFICATION_RECORD_CAPTURE_TIMELAPSE_STOP:
                    syncRecordingStatus(false);
                    eventID = value == Cmd.NOTIFICATION_RECORD_STOP ? CamEvent.RECORD_STOP : CamEvent.CAPTURE_TIMELAPSE_STOP;
                    break;
                case Cmd.NOTIFICATION_RECORD_START://开始拍摄
                case Cmd.NOTIFICATION_RECORD_CAPTURE_TIMELAPSE_START://开始延时拍频
                    eventID = value == Cmd.NOTIFICATION_RECORD_START ? CamEvent.RECORD_START : CamEvent.CAPTURE_TIMELAPSE_START;
                    syncRecordingStatus(true);
                    break;
            }

            mHandler.sendCamEvent(eventID, null);//发送录制状态通知

            // Every action notification, known or not, also schedules a stream refresh 1000 ms
            // later.
            mHandler.sendCamEvent(CamEvent.VIDEO_STREAM_REFRESH, null, 1000L);

        } else if (response.getCmd() == Cmd.RECORD_TIME_NOTIFICATION) {

            // For live record-time notifications, the status value is the time handed to
            // formatTime.
            mHandler.syncCameraRecordTime(SJCamTools.formatTime(value));
        }

    }

    @Override
    public void onResponseCallback(LYCamResponse response) {
        //回调response,同步某些信息
        if (!hasCameraListener()) return;
        int cmd = response.getCmd();
        // Responses whose cmd is zero or negative carry nothing to sync.
        if (cmd <= 0) return;
        switch (cmd) {
            case Cmd.SET_PHOTO_RESOLUTION://拍照像机分辨率
            case Cmd.SET_VIDEO_RESOLUTION://录像分辨率

                // IDLE here ends the BUSY state that changeResolution and changeCameraMode send
                // before their requests.
                syncCameraResolutionChange();
                sendCamEvent(CamEvent.IDLE);
                break;
            case Cmd.MODE_CHANGE://切换
                // After a mode change both mode and resolution are re-synced, since the resolution
                // options depend on the mode.
                syncCameraModeChange();
                syncCameraResolutionChange();
                sendCamEvent(CamEvent.IDLE);
                break;
            case Cmd.GET_BATTERY://电量
                syncCameraBatteryChange(SJCamTools.strToInt(response.getValue()));
                break;
            case Cmd.RESET://重置
                // The reset event goes out only when the camera reports success.
                if (response.isSuccess()) sendCamEvent(CamEvent.RESET_CAMERA);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mHandler.startRefreshBatteryStatus();
    }

    @Override
    public void reSetCamera(SJCamResponseListener listener) {
        // Sends RESET with parameter 1; on a successful reply, onResponseCallback also sends
        // RESET_CAMERA.
        mProtocol.sendCmdWithPar(Cmd.RESET, 1, listener);
    }

    @Override
    public void refreshBatteryStatus() {
        //查询 电量信息
        mProtocol.sendCmd(Cmd.GET_BATTERY, new SJCamResponseListener<SJCamResponse>() {
            @Override
            public void onResponseSuccess(SJCamResponse response) {
                // A failed battery reply is ignored, so the last known level stays.
                if (response.isSuccess()) {
                    syncCameraBatteryChange(SJCamTools.strToInt(response.getValue()));
                }
            }

            @Override
            public void onResponseError() {
            }
        });
    }

    @Override
    public void release() {
        // Cancelling pending HTTP calls and stopping the pool first means no response callback
        // runs after mHandler is released.
        mProtocol.release();
        if (mSocketHelper != null) mSocketHelper.release();//关闭事件接收器
        mHandler.release();
    }

    @Override
    public void setCameraWifi(final String ssid, final String password, final SJCamResponseListener<SJCamResponse> listener) {
        mProtocol.execute(new Runnable() {
            @Override
            public void run() {
                // Three blocking steps on a pool thread: SSID, then password, then SAVE_SETTING.
                // The first missing response stops the sequence and reports an error, so
                // SAVE_SETTING is sent only after both values got a response.
                LYCamResponse response;
                response = mProtocol.sendCmdWithStr(Cmd.SET_WIFI_SSID, ssid);
                if (response == null) {
                    postResponseListener(null, null, listener);
                    return;
                }
                response = mProtocol.sendCmdWithStr(Cmd.SET_WIFI_PASSWORD, password);
                if (response == null) {
                    postResponseListener(null, null, listener);
                    return;
                }

                response = mProtocol.sendCmd(Cmd.SAVE_SETTING);
                if (response == null) {
                    postResponseListener(null, null, listener);
                    return;
                }
                postResponseListener(listener, response, null);
            }
        });
    }

    @Override
    public void setting(final String property, final String value, final SJCamResponseListener<SJCamResponse> listener) {
        // property is the command number as a decimal string, for example "2002" for
        // SET_VIDEO_RESOLUTION.
        final int cmd = SJCamTools.strToInt(property);
        mProtocol.sendCmdWithPar(cmd, value, new SJCamResponseListener<SJCamResponse>() {
            @Override
            public void onResponseSuccess(SJCamResponse response) {
                // The local default is updated only on a successful reply, but the listener is
                // called and live view is restarted in every onResponseSuccess case.
                if (response.isSuccess()) syncSettingDefaultValue(property, value);
                postResponseListener(listener, response, null);
                //模式改切换，需要触发预览视频
                startLiveVideoStream();
            }

            @Override
            public void onResponseError() {
                postResponseListener(null, null, listener);
            }
        });
    }

    @Override
    public void shutdown() {
        mProtocol.sendCmdWithPar(Cmd.SHUTDOWN, 4, null);
    }

    @Override
    public void shutter(boolean isStart, final SJCamResponseListener<SJCamResponse> listener) {
        //判断是视频or 照相
        int cmd;
        // Every mode other than CAPTURE and CAPTURE_TIMELAPSE, including the video modes, records
        // video.
        int camMode = getCameraMode();
        if (camMode != CamMode.CAPTURE && camMode != CamMode.CAPTURE_TIMELAPSE) {
            //视频
            cmd = Cmd.RECORD;
        } else {
            //照相
            cmd = Cmd.CAPTURE;
        }
        // The parameter is 1 only when recording with isStart set. Example: mode 1 with isStart
        // gives RECORD with 1, and mode 0 gives CAPTURE with 0.
        mProtocol.sendCmdWithPar(cmd, cmd == Cmd.RECORD && isStart ? 1 : 0, new SJCamResponseListener<SJCamResponse>() {
            @Override
            public void onResponseSuccess(SJCamResponse response) {
                // The mode is read again when the response arrives, so it reflects any mode change
                // made in between.
                if (getCameraMode() == CamMode.CAPTURE)
                    sendCamEvent(CamEvent.CAPTURE_STOP);


                postResponseListener(listener, response, null);

                //拍照模式下，发送拍照信息，需要重新播放流视频
                if (getCameraMode() == CamMode.CAPTURE
                        && response.isSuccess() && isPreviewVideo())
                    startLiveVideoStream(true);

                // A reply that reports failure sends SHUTTER_ACTION_ERROR after the listener has
                // been called.
                if (!response.isSuccess()) sendCamEvent(CamEvent.SHUTTER_ACTION_ERROR);
            }

            @Override
            public void onResponseError() {
                if (getCameraMode() == CamMode.CAPTURE)
                    sendCamEvent(CamEvent.CAPTURE_STOP);
                postResponseListener(null, null, listener);
                sendCamEvent(CamEvent.SHUTTER_ACTION_ERROR);
            }
        });
    }


    @Override
    public void startCameraEventlistener() {
        // The socket opens only while connected and only once; connection clears mSocketHelper so
        // that a later call opens a new one.
        if (!isConnection()) return;
        if (mSocketHelper == null) {
            mSocketHelper = new SocketHelper(LYCameraProtocol.CAM_HOST_IP, LYCameraProtocol.CAM_EVENT_PORT, EVENT_REC_TIMEOUT);
            mSocketHelper.addSocketListener(this);
            mSocketHelper.startSocket(true);
        }
    }

    @Override
    public void syncCameraClock() {
        // Date and time are sent as two separate asynchronous commands without listeners, so a
        // failure in either is not reported.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
        mProtocol.sendCmdWithStr(Cmd.SET_DATE, date, null);
        mProtocol.sendCmdWithStr(Cmd.SET_TIME, time, null);
    }

    private void startLiveVideoStream(boolean isForce) {

        // A forced start that finds the preview already playing only schedules a refresh after
        // 1000 ms instead of sending LIVE_VIEW again.
        if (isForce) {
            if (isPreviewVideo()) {//防止重复加载流
                //means video already loading;
                mHandler.sendCamEvent(CamEvent.VIDEO_STREAM_REFRESH, null, 1000);
                return;
            }
        }

        mProtocol.sendCmdWithPar(Cmd.LIVE_VIEW, 1, new SJCamResponseListener<SJCamResponse>() {
            @Override
            public void onResponseSuccess(SJCamResponse response) {
                // After a successful LIVE_VIEW the refresh waits 3000 ms, and after a failure 1000
                // ms; a refresh is scheduled either way.
                mHandler.sendCamEvent(CamEvent.VIDEO_STREAM_REFRESH, null, 3000);
            }

            @Override
            public void onResponseError() {
                mHandler.sendCamEvent(CamEvent.VIDEO_STREAM_REFRESH, null, 1000);
            }
        });
    }
}
