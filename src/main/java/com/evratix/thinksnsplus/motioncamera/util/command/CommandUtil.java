/*
 * Sends commands to a network camera and hands the replies back to the app's screens. Some
 * commands go out as HTTP GETs through HttpCommand to Util.getHostName() with custom=1&cmd=... in
 * the query. Others are NVTKitModel calls that sendCommand queues on the shared five-thread
 * sExecutorService, each after a one-second sleep. Replies reach the listeners through
 * WzhUiUtil.postMainThread, and the methods taking an IDeviceMsgListener report through
 * setSettingData, where a non-empty reply counts as success. The settings readers and the on/off
 * setters share the static ProfileItem lists, so those setters send only while their list is
 * non-empty.
 */
package com.evratix.thinksnsplus.motioncamera.util.command;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tortetec.nvtkit.NVTKitModel;
import com.tortetec.nvtkit.RefreshTask;
import com.tortetec.util.FileItem;
import com.tortetec.util.ParseResult;
import com.tortetec.util.ProfileItem;
import com.tortetec.util.Util;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.model.CameraFileModel;
import com.evratix.thinksnsplus.motioncamera.model.SettingDeviceModel;
import com.evratix.thinksnsplus.motioncamera.util.WzhAppUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.ICameraFileListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.IChangeModeListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.IDeviceHeartListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.IDeviceMsgListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.IMovieResolutionListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.IRecordVideoListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.ISettingDeviceListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.ITakePhotoListener;
import com.evratix.thinksnsplus.motioncamera.view.WzhWaitDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.videolan.libvlc.VlcEngine;

/**
 * <p>
 * 描述:命令工具类
 */

public class CommandUtil {
    /**
     * 发送指令线程池
     */
    public static ExecutorService sExecutorService = Executors.newFixedThreadPool(5);

    /**
     * 获取电池状态
     */
    public static String getBatteryStatus() {
        // Returns the NVTKitModel string unchanged. getDeviceStatus calls it from inside a pool
        // task and stores it as the battery status.
        return NVTKitModel.getBatteryStatus();
    }

    /**
     * 获取最大可录像时长
     */
    public static String getMaxRecTime() {
        // Returns the NVTKitModel string unchanged. getDeviceStatus stores it on the model as the
        // movie time.
        return NVTKitModel.getMaxRecTime();
    }

    /**
     * 获取录像的持续时间进度
     */
    public static String getRecTime() {
        // May return an empty string. getDeviceStatus turns empty into "0" before it parses the
        // value as an int.
        return NVTKitModel.getRecordingTime();
    }

    /**
     * 发送心跳指令
     */
    public static void sendHeartbeat(Activity activity, final IDeviceHeartListener heartListener) {
        // Only onSuccess is implemented on this listener, so the outcome depends entirely on the
        // status in the reply.
        HttpCommand.get(activity, "http://" + Util.getHostName() + "/?custom=1&cmd=3016", new HttpCommand.IHttpCommandListener() {
            @Override
            public void onSuccess(CommandModel commandModel) {
                int status = commandModel.getStatus();
                if (heartListener != null) {
                    // Statuses 0, 1 and 2 all count as a live device. For example, status 3 or -1
                    // calls onDeviceHeartFail. With a null listener the reply is read and then
                    // dropped.
                    if (status == 0 || status == 1 || status == 2) {
                        heartListener.onDeviceHeartSuccess();
                    } else {
                        heartListener.onDeviceHeartFail();
                    }
                }
            }
        });
    }

    /**
     * 显示实时视频
     *
     * @param isAlive 为真时使用 Util.movieLiveViewUrl 作为播放地址，否则使用 Util.photoLiveViewUrl
     */
    public static void showVideoLive(SurfaceHolder surfaceHolder, Handler handler, SurfaceView surfaceView, boolean isAlive) {
        VlcEngine.getAlive(isAlive);
        // The same flag is handed to getAlive before the player is created, and it also picks
        // Util.movieLiveViewUrl or Util.photoLiveViewUrl as the source.
        VlcEngine.createPlayer(isAlive ? Util.movieLiveViewUrl : Util.photoLiveViewUrl, surfaceHolder, isAlive, handler, surfaceView);
    }

    /**
     * 播放视频
     *
     * @param context
     * @param url          视频地址
     * @param surfaceHolder
     * @param handler
     * @param surfaceView
     */
    public static void playVideo(Context context, String url, SurfaceHolder surfaceHolder, Handler handler, SurfaceView surfaceView) {
        // Each call builds its own VlcEngine, so a second call starts a second engine instead of
        // reusing the first one.
        VlcEngine vlcEngine = new VlcEngine(context);
        vlcEngine.setNetwork_cache(200);
        // Passes false as the third argument, which is the value showVideoLive passes when it
        // plays Util.photoLiveViewUrl.
        vlcEngine.createPlayer(url, surfaceHolder, false, handler, surfaceView);
    }

    /**
     * 发送指令
     *
     * @param iCommandTask 用作传递请求操作
     */
    public static void sendCommand(final ICommandTask iCommandTask) {
        // Up to five tasks run at once, and any further tasks wait in the pool's queue. Nothing
        // here orders the tasks, so two commands sent together can reach the camera in either
        // order.
        sExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every task waits 1000 ms before it runs. For example, a setting changed at
                    // time t reaches NVTKitModel no sooner than t+1s, even when the pool is idle.
                    Thread.sleep(1000L);
                    // A null task is accepted: the thread still sleeps, and then nothing runs.
                    if (iCommandTask != null) {
                        iCommandTask.commandTask();
                    }
                } catch (InterruptedException e) {
                    // If the thread is interrupted during the sleep, the task is skipped and only
                    // the stack trace is printed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 拍照
     *
     * @param activity 用作显示进度框
     */
    public static void takePhoto(Activity activity, final ITakePhotoListener iTakePhotoListener) {
        // The wait dialog opens on the calling activity before the request goes out.
        WzhWaitDialog.showDialog(activity);

        HttpCommand.get(activity, "http://" + Util.getHostName() + "/?custom=1&cmd=1001", new HttpCommand.IHttpCommandListener() {
            @Override
            public void onSuccess(CommandModel commandModel) {
                int status = commandModel.getStatus();
                // A non-zero status shows the failure toast, and the listener is not called.
                if (status != 0) {
                    WzhUiUtil.showToast("拍照失败，请重试");
                } else {
                    try {
                        // On status 0 the shot count is read in a pool task, so onTakePhotoSuccess
                        // arrives at least one second after the reply.
                        sendCommand(new ICommandTask() {
                            @Override
                            public void commandTask() {
                                final String maxPhotoNum = NVTKitModel.getMaxPhotoNum();
                                WzhUiUtil.postMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (iTakePhotoListener != null) {
                                            // A null or empty count from getMaxPhotoNum produces
                                            // no callback at all, neither success nor failure.
                                            if (!TextUtils.isEmpty(maxPhotoNum)) {
                                                iTakePhotoListener.onTakePhotoSuccess(maxPhotoNum);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 点击开始和停止录像
     *
     * @param isRecord 真：开始录像，假，停止录像
     */
    public static void recordVideo(Activity activity, final VlcEngine vlcEngine, final boolean isRecord, final Handler handler,
                                   final SurfaceHolder surfaceHolder, final SurfaceView surfaceView, final IRecordVideoListener iRecordVideoListener) {
        // The dialog opens on the caller's thread, and the pool task hides it once the camera has
        // answered.
        WzhWaitDialog.showDialog(activity);
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                try {
                    // isRecord picks startRecording or stopRecording. Both return a string whose
                    // emptiness decides the outcome further down.
                    final String result = isRecord ? NVTKitModel.startRecording() : NVTKitModel.stopRecording();
                    WzhUiUtil.postMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The live view restarts with the flag true, which selects
                            // Util.movieLiveViewUrl, whether recording started or stopped. This
                            // happens before the dialog is hidden and before the result is
                            // checked.
                            showVideoLive(surfaceHolder, handler, surfaceView, true);
                            WzhWaitDialog.hideDialog();
                            // A null or empty reply shows the toast without calling the listener.
                            // Otherwise onRecordSuccess receives isRecord, so the caller learns
                            // which action succeeded.
                            if (TextUtils.isEmpty(result)) {
                                WzhUiUtil.showToast("录像失败,请重试");
                            } else {
                                if (iRecordVideoListener != null) {
                                    iRecordVideoListener.onRecordSuccess(isRecord);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 切换模式
     *
     * @param isVideo      是否切换到录像模式
     * @param iChangeModeListener
     */
    public static void sendChangeMode(Activity activity, VlcEngine vlcEngine, final SurfaceHolder surfaceHolder, final Handler handler,
                                      SurfaceView surfaceView, final boolean isVideo, final IChangeModeListener iChangeModeListener) {
        // par is 1 for video and 0 otherwise. sendPlayBackMode sends the same cmd with par=2.
        String url = "http://" + Util.getHostName() + "/?custom=1&cmd=3001&par=" + (isVideo ? 1 : 0);
        HttpCommand.get(activity, url, new HttpCommand.IHttpCommandListener() {
            @Override
            public void onSuccess(CommandModel commandModel) {
                // With a null listener the method returns before the status is checked, so the
                // preview is not restarted either.
                if (iChangeModeListener == null) {
                    return;
                }
                // Only status 0 restarts the preview with the new mode's flag and notifies the
                // listener. Any other status is silent. The preview starts once the camera has
                // reported the new mode's live-view link (command 2019).
                if (commandModel.getStatus() == 0) {
                    sendCommand(new ICommandTask() {
                        @Override
                        public void commandTask() {
                            new RefreshTask().run();
                            WzhUiUtil.postMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    showVideoLive(surfaceHolder, handler, surfaceView, isVideo);
                                }
                            });
                        }
                    });
                    // changeMode fires straight away, while the queued refresh and preview restart
                    // wait at least one second. Listeners therefore run before the new preview is
                    // up.
                    iChangeModeListener.changeMode();
                }
            }
        });
    }

    /**
     * 设置回放模式
     *
     * @param iChangeModeListener
     */
    public static void sendPlayBackMode(Activity activity, final IChangeModeListener iChangeModeListener) {
        // Uses the same cmd as sendChangeMode, but with par=2. No preview restart follows.
        String url = "http://" + Util.getHostName() + "/?custom=1&cmd=3001&par=2";
        HttpCommand.get(activity, url, new HttpCommand.IHttpCommandListener() {
            @Override
            public void onSuccess(CommandModel commandModel) {
                // A null listener means the reply is ignored. A non-zero status is also ignored
                // without any message.
                if (iChangeModeListener == null) {
                    return;
                }
                if (commandModel.getStatus() == 0) {
                    iChangeModeListener.changeMode();
                }
            }
        });
    }

    /**
     * 删除单个文件
     *
     * @param path                 文件路径
     * @param deleteFileListener   删除文件监听
     */
    public static void deleteOneFile(Activity activity, String path, HttpCommand.IHttpCommandListener deleteFileListener) {

        // A null or empty path shows a toast and sends no request, so deleteFileListener is never
        // called.
        if (TextUtils.isEmpty(path)) {
            WzhUiUtil.showToast("文件不存在");
            return;
        }

        try {
            // The camera path is percent-encoded before it goes into str=. For example, A:\X.JPG
            // becomes A%3A%5CX.JPG.
            path = URLEncoder.encode(path, "ISO-8859-1");
            String url = "http://" + Util.getHostName() + "/?custom=1&cmd=4003&str=" + path;
            HttpCommand.get(activity, url, false, deleteFileListener);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, no request is sent and the listener is not told.
            e.printStackTrace();
        }
    }

    /**
     * 查询摄像头拍摄的文件列表
     */
    public static void getCameraFile(final ICameraFileListener iCameraFileListener) {
        // A null listener returns before any task is queued, so the camera is not queried.
        if (iCameraFileListener == null) {
            return;
        }
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                // The list is fetched on the pool thread. The result is only examined after the
                // post to the main thread.
                final ParseResult fileList = NVTKitModel.getFileList();
                WzhUiUtil.postMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result and an empty file list both end in cameraFileFail. Callers
                        // cannot tell the two apart.
                        if (fileList == null) {
                            iCameraFileListener.cameraFileFail();
                        } else {
                            ArrayList<FileItem> fileItems = fileList.getFileItems();
                            if (fileItems != null && fileItems.size() > 0) {
                                List<CameraFileModel> listAll = new ArrayList<>();
                                List<CameraFileModel> listPicture = new ArrayList<>();
                                List<CameraFileModel> listVideo = new ArrayList<>();

                                for (FileItem fileItem : fileItems) {
                                    CameraFileModel fileModel = new CameraFileModel();
                                    String path = fileItem.path;
                                    //文件路径
                                    String url = path.replace("A:", "http://" + Util.getHostName()).replace("\\", "/");
                                    fileModel.setUrl(url);
                                    //图片路径
                                    String photoUrl = url + "?custom=1&cmd=4001";
                                    fileModel.setPhotoUrl(photoUrl);
                                    fileModel.setName(fileItem.name);
                                    // The raw camera path is kept next to the URL, because
                                    // deleteOneFile expects a path in this form.
                                    fileModel.setFpath(path);
                                    fileModel.setFileSize(fileItem.size);
                                    fileModel.setTime(fileItem.time);

                                    // A file that Util.isMatch pairs with JPG is marked as a
                                    // picture. One paired with MOV or MP4 is marked as a video.
                                    // Any other file stays unflagged and goes into neither list.
                                    if (Util.isMatch(fileItem.name, "JPG")) {
                                        fileModel.setMov(false);
                                        listPicture.add(fileModel);
                                    } else if (Util.isMatch(fileItem.name, "MOV") || Util.isMatch(fileItem.name, "MP4")) {
                                        fileModel.setMov(true);
                                        listVideo.add(fileModel);
                                    }

                                    // Every item goes into listAll, so listAll can hold more
                                    // entries than listPicture and listVideo together.
                                    listAll.add(fileModel);
                                }

                                iCameraFileListener.cameraFileSuccess(listAll, listPicture, listVideo);
                            } else {
                                iCameraFileListener.cameraFileFail();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取摄像机设置参数
     */
    public static void getDeviceSetting(final ISettingDeviceListener iSettingDeviceListener) {
        // Wraps sendDeviceSettingStatus in a pool task. That method does no threading of its own,
        // so its NVTKitModel calls run here on the pool thread.
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                sendDeviceSettingStatus(iSettingDeviceListener);
            }
        });
    }


    /**
     * 获取摄像机设置参数
     */
    public static void getDeviceStatus(final ISettingDeviceListener iSettingDeviceListener) {
        // A smaller read than sendDeviceSettingStatus. From the settings map it takes only keys
        // 1002 and 2002, then adds battery, SD status, shot count and recording times.
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                ProfileItem profileItem = new ProfileItem();
                Map<String, String> settings = NVTKitModel.getSettings();
                // When no settings map comes back, onSettingFail is posted and nothing else is
                // read.
                if (settings == null) {
                    WzhUiUtil.showToast("发送指令超时");
                    WzhUiUtil.postMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iSettingDeviceListener != null) {
                                iSettingDeviceListener.onSettingFail();
                            }
                        }
                    });
                    return;
                }

                final SettingDeviceModel settingDeviceModel = new SettingDeviceModel();

                for (Map.Entry<String, String> entry : settings.entrySet()) {
                    String key = entry.getKey();
                    // Each value is parsed as an int index. A non-numeric value throws
                    // NumberFormatException here, outside the try, so the task ends without any
                    // callback.
                    Integer index = Integer.valueOf(entry.getValue());
                    System.out.println("index:" + index);
                    // loadProfile runs for every key, including those the switch ignores.
                    profileItem.loadProfile(key);
                    switch (key) {
                        case "1002":
                            //拍照时的照片分辨率
                            ArrayList<String> listPhoto = ProfileItem.photoResolutions;
                            // The size check skips indexes past the end. For example, index 3
                            // against a three-entry list leaves the capture size unset.
                            if (listPhoto != null && listPhoto.size() > index) {
                                settingDeviceModel.setCaptureSize(listPhoto.get(index));
                            }
                            break;
                        case "2002":
                            //分辨率
                            List<String> listMovieSize = profileItem.getResourceList(R.array.movie_resolution);
                            // Same refill of the static ProfileItem.movieResolutions as in
                            // sendDeviceSettingStatus. Here, though, the list is stored on the
                            // model only when the index is in range.
                            ProfileItem.movieResolutions.clear();
                            ProfileItem.movieResolutions.addAll(listMovieSize);
                            ArrayList<String> list_movie_size = ProfileItem.movieResolutions;
                            if (list_movie_size != null && list_movie_size.size() > index) {
                                settingDeviceModel.setMovieRecSize(list_movie_size.get(index));
                                settingDeviceModel.setMovieResolutions(new ArrayList<>(list_movie_size));
                            }
                            break;
                    }
                }

                try {
                    settingDeviceModel.setBatteryStatus(getBatteryStatus());
                    settingDeviceModel.setSdStatus(NVTKitModel.getStatus());
                    settingDeviceModel.setPhotoNum(NVTKitModel.getMaxPhotoNum());
                    settingDeviceModel.setMovieTime(getMaxRecTime());

                    String recTime = getRecTime();
                    // An empty recording time becomes 0. A non-numeric one makes parseInt throw,
                    // which the catch prints, and then onSetting is not posted.
                    recTime = TextUtils.isEmpty(recTime) ? "0" : recTime;
                    settingDeviceModel.setMovieRecordTime(Integer.parseInt(recTime));

                    WzhUiUtil.postMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iSettingDeviceListener != null) {
                                iSettingDeviceListener.onSetting(settingDeviceModel);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询设备信息
     */
    public static void sendSysDev(Activity activity, final IDeviceMsgListener iDeviceMsgListener) {
        // The dialog is shown on the calling thread. The pool task then calls factoryReset and
        // hands its reply to setSettingData.
        WzhWaitDialog.showDialog(activity);
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                String result = NVTKitModel.factoryReset();
                // The answer, success or not, ends the wait; a failure then shows set_fail.
                WzhWaitDialog.hideDialog();
                setSettingData(result, iDeviceMsgListener);
            }
        });
    }

    /**
     * 设置录像分辨率
     */
    public static void setMovieResolutions(final int position, final IDeviceMsgListener iDeviceMsgListener) {
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                // position is sent as its decimal string, so position 2 sends "2". The reply is
                // judged only by whether it is empty.
                String result = NVTKitModel.setMovieResolution(String.valueOf(position));
                setSettingData(result, iDeviceMsgListener);
            }
        });
    }

    /**
     * 设置拍照分辨率
     */
    public static void setCaptureResolutions(final int position, final IDeviceMsgListener iDeviceMsgListener) {
        // Same pattern as setMovieResolutions: the decimal position goes to setCaptureSize, and
        // setSettingData judges the reply.
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                String result = NVTKitModel.setCaptureSize(String.valueOf(position));
                setSettingData(result, iDeviceMsgListener);
            }
        });
    }

    /**
     * 设置循环录影
     */
    public static void setMovieCyclicRec(final int position, final IDeviceMsgListener iDeviceMsgListener) {
        // The position is sent unchanged as the cyclic-record value. It is not mapped through
        // ProfileItem.loopMovieValues.
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {

                String result = NVTKitModel.setCyclicRec(String.valueOf(position));
                setSettingData(result, iDeviceMsgListener);
            }
        });
    }

    /**
     * 显示日期标记
     */
    public static void setShowDataSign(final int position, final IDeviceMsgListener iDeviceMsgListener) {

        // The list object is taken now, but the task reads position from it only after the
        // one-second delay.
        final ArrayList<String> list_dateimprint = ProfileItem.offOnValues7;
        if (list_dateimprint != null && list_dateimprint.size() > 0) {
            sendCommand(new ICommandTask() {
                @Override
                public void commandTask() {
                    // Only an exact "ON" turns the imprint on, and any other entry turns it off.
                    // For example, with entries OFF and ON, position 1 sends true.
                    boolean isOpen = "ON".equals(list_dateimprint.get(position));
                    setSettingData(NVTKitModel.setDateImprint(isOpen), iDeviceMsgListener);
                }
            });
        } else {
            // A null or empty list sends nothing and shows only the can_not_set toast. The
            // listener is not called.
            WzhUiUtil.showToast(WzhAppUtil.getResources().getString(R.string.can_not_set));
        }
    }

    /**
     * 语言
     */
    public static void setLanguage(final int position, final IDeviceMsgListener iDeviceMsgListener) {
        // The language position is sent as a decimal string. sendDeviceSettingStatus reads it back
        // against R.array.language.
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                String result = NVTKitModel.setLanguage(String.valueOf(position));
                setSettingData(result, iDeviceMsgListener);
            }
        });
    }

    /**
     * 音频输入
     */
    public static void setMovieAudio(final int position, final IDeviceMsgListener iDeviceMsgListener) {
        // Same rule as setShowDataSign: position indexes ProfileItem.offOnValues6, "ON" means on,
        // and a null or empty list sends nothing.
        final ArrayList<String> list_movie_audio = ProfileItem.offOnValues6;
        if (list_movie_audio != null && list_movie_audio.size() > 0) {
            sendCommand(new ICommandTask() {
                @Override
                public void commandTask() {
                    boolean isOpen = "ON".equals(list_movie_audio.get(position));
                    setSettingData(NVTKitModel.setMovieAudio(isOpen), iDeviceMsgListener);
                }
            });
        } else {
            // As in setShowDataSign, with no list the listener hears nothing and only a toast
            // appears.
            WzhUiUtil.showToast(WzhAppUtil.getResources().getString(R.string.can_not_set));
        }
    }

    /**
     * 视频制式
     */
    public static void setTvFormat(final int position, final IDeviceMsgListener iDeviceMsgListener) {
        // The decimal position goes to setTvFormat, and the reply's emptiness decides success.
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                String result = NVTKitModel.setTvFormat(String.valueOf(position));
                setSettingData(result, iDeviceMsgListener);
            }
        });
    }

    /**
     * 设置 WDR 模式
     */
    public static void setMovieWDR(final int position, final IDeviceMsgListener iDeviceMsgListener) {
        // Same rule as setShowDataSign, applied to ProfileItem.offOnValues3.
        final ArrayList<String> list_movie_hdr = ProfileItem.offOnValues3;
        if (list_movie_hdr != null && list_movie_hdr.size() > 0) {
            sendCommand(new ICommandTask() {
                @Override
                public void commandTask() {
                    boolean isOpen = "ON".equals(list_movie_hdr.get(position));
                    setSettingData(NVTKitModel.setMovieWdr(isOpen), iDeviceMsgListener);
                }
            });
        } else {
            // An empty WDR list blocks the command, and the listener is not called.
            WzhUiUtil.showToast(WzhAppUtil.getResources().getString(R.string.can_not_set));
        }
    }

    /**
     * 格式化内存
     */
    public static void sendMemoryFormat(Activity activity, final IDeviceMsgListener deviceSettingListener) {
        // Like sendSysDev, this keeps the wait dialog up until the camera answers.
        WzhWaitDialog.showDialog(activity);
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                // The argument is always "1", because this method takes no position from the
                // caller.
                String result = NVTKitModel.formatMemory("1");
                // As in sendSysDev, the answer ends the wait whatever it is.
                WzhWaitDialog.hideDialog();
                setSettingData(result, deviceSettingListener);
            }
        });
    }

    /**
     * 设置 Sensor 灵敏度
     */
    public static void setMovieSensorSen(final int position, final IDeviceMsgListener iDeviceMsgListener) {
        // Sensor sensitivity is sent as the decimal position, and success is a non-empty reply.
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                String result = NVTKitModel.setSensorSensitivity(String.valueOf(position));
                setSettingData(result, iDeviceMsgListener);
            }
        });
    }

    /**
     * 设置 EV
     */
    public static void setMovieEv(final int position, final IDeviceMsgListener iDeviceMsgListener) {
        // The EV position is sent as a decimal string and is not mapped through
        // ProfileItem.movieEvValues.
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                String result = NVTKitModel.setMovieEv(String.valueOf(position));
                setSettingData(result, iDeviceMsgListener);
            }
        });
    }

    /**
     * 将手机当前日期时间同步到摄像机
     */
    public static void setCameraDate() {
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                try {
                    // The calendar is read once, so date and time come from the same instant,
                    // about one second after the call because of the queue delay.
                    Calendar calendar = Calendar.getInstance();
                    String year = "" + calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, so 1 is added. Values are unpadded, so 9 March
                    // at 07:05:03 sends 3, 9, 7, 5 and 3.
                    String month = "" + (calendar.get(Calendar.MONTH) + 1);
                    String day = "" + calendar.get(Calendar.DATE);
                    NVTKitModel.setDate(year, month, day);
                    String hour = "" + calendar.get(Calendar.HOUR_OF_DAY);
                    String minute = "" + calendar.get(Calendar.MINUTE);
                    String second = "" + calendar.get(Calendar.SECOND);
                    // The time is set only after setDate returns. Both replies are ignored, and no
                    // listener exists to report them.
                    NVTKitModel.setTime(hour, minute, second);
                } catch (Exception e) {
                    // If setDate throws, setTime is skipped, so the date may change while the time
                    // does not.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置录影相关指令执行
     *
     * @param result 请求返回结果
     */
    public static void setSettingData(final String result, final IDeviceMsgListener iDeviceMsgListener) {
        // Listeners are always called on the main thread, whichever pool thread produced the
        // result.
        WzhUiUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                // A null listener suppresses everything, including the failure toast.
                if (iDeviceMsgListener == null) {
                    return;
                }
                // A null or empty reply shows set_fail but never tells the listener, so callers
                // hear only about success.
                if (!TextUtils.isEmpty(result)) {
                    iDeviceMsgListener.onSettingSuccess();
                } else {
                    WzhUiUtil.showToast(WzhAppUtil.getResources().getString(R.string.set_fail));
                }
            }
        });
    }

    /**
     * 获取摄像机的设置参数
     */
    public static void sendDeviceSettingStatus(final ISettingDeviceListener iSettingDeviceListener) {
        // Runs on the caller's thread and is reached through getDeviceSetting's pool task. Keys
        // missing from the map leave their fields unset.
        ProfileItem profileItem = new ProfileItem();
        Map<String, String> settings = NVTKitModel.getSettings();
        if (settings == null) {
            WzhUiUtil.showToast("发送指令超时");
            WzhUiUtil.postMainThread(new Runnable() {
                @Override
                public void run() {
                    if (iSettingDeviceListener != null) {
                        iSettingDeviceListener.onSettingFail();
                    }
                }
            });
            return;
        }
        final SettingDeviceModel settingDeviceModel = new SettingDeviceModel();

        for (Map.Entry<String, String> entry : settings.entrySet()) {
            String key = entry.getKey();
            // A non-numeric value throws here, outside the try, and the method then ends without
            // onSetting or onSettingFail.
            Integer index = Integer.valueOf(entry.getValue());

            profileItem.loadProfile(key);
            switch (key) {

                case "1002":
                    //拍照时的照片分辨率
                    ArrayList<String> listPhoto = ProfileItem.photoResolutions;
                    // Each case reads its value as an index into a ProfileItem list and stores the
                    // entry only when the index is below the size. For example, 1002 with value 1
                    // needs at least two photo resolutions.
                    if (listPhoto != null && listPhoto.size() > index) {
                        settingDeviceModel.setCaptureSize(listPhoto.get(index));
                    }
                    break;
                case "2003":
                    //循环录像
                    ArrayList<String> listCircleRecord = ProfileItem.loopMovieValues;
                    if (listCircleRecord != null && listCircleRecord.size() > index) {
                        // For example, a loopMovieValues list of four entries accepts the values 0
                        // to 3 for key 2003. A larger value leaves the cyclic record setting
                        // unset.
                        settingDeviceModel.setCyclicRec(listCircleRecord.get(index));
                    }
                    break;

                case "2004":
                    //WDR 模式
                    ArrayList<String> list_movie_hdr = ProfileItem.offOnValues3;
                    if (list_movie_hdr != null && list_movie_hdr.size() > index) {
                        // WDR is read from offOnValues3, the same list setMovieWDR uses to turn a
                        // position into on or off.
                        settingDeviceModel.setMovieHdr(list_movie_hdr.get(index));
                    }
                    break;

                case "2005":
                    //EV
                    ArrayList<String> list_move_exposure_value = ProfileItem.movieEvValues;
                    if (list_move_exposure_value != null && list_move_exposure_value.size() > index) {
                        // The EV entry is stored as text from movieEvValues. setMovieEv writes
                        // back the position, not this text.
                        settingDeviceModel.setMovieEv(list_move_exposure_value.get(index));
                    }
                    break;


                case "2007":
                    //音频录制
                    ArrayList<String> list_movie_audio = ProfileItem.offOnValues6;
                    if (list_movie_audio != null && list_movie_audio.size() > index) {
                        // offOnValues6 is shared with setMovieAudio, so both the read and the
                        // write index the same list.
                        settingDeviceModel.setMovieAudio(list_movie_audio.get(index));
                    }
                    break;
                case "2008":
                    //日期标记
                    ArrayList<String> list_date_imprint = ProfileItem.offOnValues7;
                    if (list_date_imprint != null && list_date_imprint.size() > index) {
                        // offOnValues7 is shared with setShowDataSign.
                        settingDeviceModel.setDateSign(list_date_imprint.get(index));
                    }
                    break;
                case "2011":
                    //Sensor灵敏度
                    ArrayList<String> list_sensor_sensitivity = ProfileItem.sensorSensitivityValues;
                    if (list_sensor_sensitivity != null && list_sensor_sensitivity.size() > index) {
                        // The sensitivity is shown from sensorSensitivityValues, while
                        // setMovieSensorSen sends a bare position.
                        settingDeviceModel.setSensorSens(list_sensor_sensitivity.get(index));
                    }
                    break;

                case "2002":
                    //分辨率
                    List<String> listMovieSize = profileItem.getResourceList(R.array.movie_resolution);
                    // The static ProfileItem.movieResolutions is cleared and refilled from
                    // R.array.movie_resolution each time this key arrives. An index outside it
                    // leaves the current size unset, but a copy of the full list is still stored on
                    // the model, so a later refill does not change what the screen reads.
                    ProfileItem.movieResolutions.clear();
                    ProfileItem.movieResolutions.addAll(listMovieSize);
                    ArrayList<String> list_movie_size = ProfileItem.movieResolutions;
                    if (list_movie_size != null && list_movie_size.size() > index) {
                        settingDeviceModel.setMovieRecSize(list_movie_size.get(index));
                    }
                    settingDeviceModel.setMovieResolutions(new ArrayList<>(list_movie_size));
                    break;

                case "2012":
                    //自动录影
                    ArrayList<String> list_set_auto_recording = ProfileItem.offOnValues9;
                    if (list_set_auto_recording != null && list_set_auto_recording.size() > index) {
                        // offOnValues9 is shared with setAutoRec.
                        settingDeviceModel.setAutoRec(list_set_auto_recording.get(index));
                    }
                    break;

                case "3008":
                    //语言切换
                    List<String> list_set_language = profileItem.getResourceList(R.array.language);
                    // ProfileItem.languageValues is replaced by R.array.language before it is
                    // indexed, so the language index is read against that resource order.
                    ProfileItem.languageValues.clear();
                    ProfileItem.languageValues.addAll(list_set_language);

                    ArrayList<String> list_language = ProfileItem.languageValues;
                    if (list_language != null && list_language.size() > index) {
                        settingDeviceModel.setLanguage(list_language.get(index));
                    }
                    break;

                case "3007":
                    //自动关机
                    ArrayList<String> list_auto_close = ProfileItem.powerOffValues;
                    if (list_auto_close != null && list_auto_close.size() > index) {
                        // The auto power-off entry is looked up by index in powerOffValues, which
                        // matches the index setAutoPowerOff sends.
                        settingDeviceModel.setAutoPowerOff(list_auto_close.get(index));
                    }
                    break;

                case "3009":
                    //TV制式
                    ArrayList<String> list_tv_format = ProfileItem.tvFormatValues;
                    if (list_tv_format != null && list_tv_format.size() > index) {
                        // The TV format entry comes from tvFormatValues. setTvFormat sends the
                        // matching position back.
                        settingDeviceModel.setTvFormat(list_tv_format.get(index));
                    }
                    break;
                // Keys not listed here are ignored, though loadProfile has already run for them.
                default:
                    break;
            }
        }

        // One failure anywhere in these reads is caught and printed, and then neither onSetting
        // nor onSettingFail is posted.
        try {
            //摄像头的 wifi 信息
            Map<String, String> map = NVTKitModel.getCameraWifi();
            settingDeviceModel.setCameraWifi(map);
            // The whole Wi-Fi map, even a null one, is stored first. The password is copied only
            // when the passphrase key holds a non-null value.
            if (map != null) {
                if (map.get("passphrase") != null) {
                    settingDeviceModel.setWifiPwd(map.get("passphrase").toString());
                }
            }
            //内存大小
            settingDeviceModel.setSdMemory(NVTKitModel.getSdMemory());
            // The SD status is read straight after the memory size and stored unchanged.
            settingDeviceModel.setSdStatus(NVTKitModel.getStatus());
            //设备版本
            settingDeviceModel.setDeviceVersion(NVTKitModel.getDeviceVersion());

            WzhUiUtil.postMainThread(new Runnable() {
                @Override
                public void run() {
                    if (iSettingDeviceListener != null) {
                        iSettingDeviceListener.onSetting(settingDeviceModel);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动关机
     *
     * @param index
     * @param deviceSettingListener
     */
    public static void setAutoPowerOff(final int index, final IDeviceMsgListener deviceSettingListener) {
        // The index is sent as its decimal string, for example 0 sends "0".
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                String result = NVTKitModel.setAutoPowerOff(String.valueOf(index));
                setSettingData(result, deviceSettingListener);
            }
        });
    }

    /**
     * 更改WIFI名称
     *
     * @param wifiName
     */
    public static void setNewWifiName(final String wifiName, final IDeviceMsgListener iDeviceMsgListener) {
        // The new SSID is sent unchanged, with no length or empty-string check.
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                // removeEventHandler() runs first in both Wi-Fi setters and its return is ignored. Only the second
                // call's result decides success.
                NVTKitModel.removeEventHandler();
                String result = NVTKitModel.setSsid(wifiName);
                setSettingData(result, iDeviceMsgListener);
            }
        });
    }

    /**
     * 更改WIFI密码
     *
     * @param wifiPwd
     */
    public static void setNewWifiPwd(final String wifiPwd, final IDeviceMsgListener iDeviceMsgListener) {
        // The new passphrase is sent unchanged, and a non-empty reply counts as success.
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                // Same order as setNewWifiName: removeEventHandler() first, then the setter, whose result alone is
                // reported.
                NVTKitModel.removeEventHandler();
                String result = NVTKitModel.setPassphrase(wifiPwd);
                setSettingData(result, iDeviceMsgListener);
            }
        });
    }

    /**
     * 自动录影
     */
    public static void setAutoRec(final int position, final IDeviceMsgListener iDeviceMsgListener) {
        // Same rule as setShowDataSign, applied to ProfileItem.offOnValues9.
        final ArrayList<String> list_set_auto_recording = ProfileItem.offOnValues9;
        // The check covers only a null or empty list. position is read against the list when the
        // task runs.
        if (list_set_auto_recording != null && list_set_auto_recording.size() > 0) {
            sendCommand(new ICommandTask() {
                @Override
                public void commandTask() {
                    boolean isOn = "ON".equals(list_set_auto_recording.get(position));
                    setSettingData(NVTKitModel.setAutoRecording(isOn), iDeviceMsgListener);
                }
            });
        } else {
            WzhUiUtil.showToast(WzhAppUtil.getResources().getString(R.string.can_not_set));
        }
    }

    /**
     * 查询录像分辨率列表并回调
     */
    public static void sendQryDeviceRecSizeList(final IMovieResolutionListener iMovieResolutionListener) {
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                // The null check runs inside the task, after the one-second sleep.
                if (iMovieResolutionListener == null) {
                    return;
                }
                ParseResult result = NVTKitModel.getMovieSizes();
                if (result == null) {
                    // A null result and null name or index lists both give (null, null). Unlike
                    // the other queries, this callback runs on the pool thread and is not posted
                    // to the main thread.
                    iMovieResolutionListener.onMovieResolution(null, null);
                } else {
                    ArrayList<String> titles = result.getItemNames();
                    ArrayList<String> values = result.getItemIndexes();
                    if (titles == null || values == null) {
                        iMovieResolutionListener.onMovieResolution(null, null);
                    } else {
                        // Names and indexes are passed exactly as the parse returned them, paired
                        // by position in the two lists.
                        iMovieResolutionListener.onMovieResolution(titles, values);
                    }
                }
            }
        });
    }

    /**
     * Queries the device status and only prints it. No listener receives the result.
     */
    public static void sendQueryStatus() {
        sendCommand(new ICommandTask() {
            @Override
            public void commandTask() {
                String status = NVTKitModel.queryDeviceStatus();
                System.out.println("s:" + status);
            }
        });
    }

    /**
     * 指令任务
     */
    public interface ICommandTask {
        /**
         * Runs on a pool thread after sendCommand's one-second sleep. Implementations post back
         * through WzhUiUtil.postMainThread when they touch listeners.
         */
        void commandTask();
    }
}
