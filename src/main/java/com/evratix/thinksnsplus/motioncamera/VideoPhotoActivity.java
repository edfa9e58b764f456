/*
 * Drives a live camera screen with two modes, video recording and still photos, for a device
 * reached through NVTKitModel and played through a VlcEngine player on a SurfaceView. Switching
 * mode sends a mode command, then asks for the device status, and that SettingDeviceModel then
 * drives all the labels, icons and button visibility. While recording, a handler loop adds one
 * second to the shown record time. The player is released and handler queues are cleared on pause.
 * The mode is rebuilt on resume from mIsTakeVideo. Device event codes that mean a lost connection
 * send the user back to HomeActivity.
 */
package com.evratix.thinksnsplus.motioncamera;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortetec.nvtkit.NVTKitModel;
import com.tortetec.util.ProfileItem;
import com.tortetec.util.VideoEvent;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.motioncamera.lycamera.BaseActivity;
import com.evratix.thinksnsplus.motioncamera.lycamera.CameraPhotoVideoActivity;
import com.evratix.thinksnsplus.motioncamera.model.SettingDeviceModel;
import com.evratix.thinksnsplus.motioncamera.util.WzhAppUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;
import com.evratix.thinksnsplus.motioncamera.util.command.CommandUtil;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.IChangeModeListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.IRecordVideoListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.ISettingDeviceListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.ITakePhotoListener;
import com.evratix.thinksnsplus.motioncamera.view.WzhWaitDialog;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.videolan.libvlc.VideoInterface;
import org.videolan.libvlc.VlcEngine;

public class VideoPhotoActivity extends BaseActivity implements VideoInterface{
    @BindView(R.id.tv_vp_available)
    public TextView tvVpAvailable;
    @BindView(R.id.iv_vp_device_battery)
    public ImageView ivVpDeviceBattery;
    @BindView(R.id.rl_vp_bottom)
    public RelativeLayout rlVpBottom;
    @BindView(R.id.sv_vp_view)
    public SurfaceView svVpView;
    @BindView(R.id.tv_vp_frame_type)
    public TextView tvVpFrameType;
    @BindView(R.id.tv_vp_video)
    public TextView tvVpVideo;
    @BindView(R.id.tv_vp_photo)
    public TextView tvVpPhoto;
    @BindView(R.id.tv_vp_record_time)
    public TextView tvVpRecordTime;
    @BindView(R.id.iv_vp_photo)
    public ImageView ivVpPhoto;
    @BindView(R.id.iv_vp_take_photo)
    public ImageView ivVpTakePhoto;
    @BindView(R.id.iv_vp_setting)
    public ImageView ivVpSetting;
    @BindView(R.id.ll_vp_video_photo)
    public LinearLayout llVpVideoPhoto;
    /**
     * 播放器事件消息类型
     */
    public final int CAMERA_TYPE=0;
    public final int VIDEO_STATUS_TYPE=1;
    /**
     * 录像计时消息类型
     */
    public final int RECORD_TYPE=2;
    /**
     * 每次录像时间改变时间间隔
     */
    public final int RECORD_TIME=1*1000;
    /**
     * Created lazily by the first switchVideoOrPhoto and then reused across pause and resume.
     */
    public VlcEngine mVlcEngine;
    public SurfaceHolder mSurfaceHolder;
    /**
     * Last mode confirmed by the device. It is written only in setVideoStatus, after a status
     * reply, and onResume uses it to restore that mode.
     */
    public boolean mIsTakeVideo=true;
    /**
     * Receives player events as CAMERA_TYPE messages whose obj string is compared with
     * String.valueOf of each VideoEvent constant. Matches are only printed, and any other message
     * is ignored.
     */
    public Handler mCameraHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 播放器事件只打印日志
            if (msg.what == CAMERA_TYPE) {
                String event = msg.obj.toString();
                if (event.equals(String.valueOf(VideoEvent.PLAYING))) {
                    System.out.println("MediaPlayerPlaying");
                } else if (event.equals(String.valueOf(VideoEvent.PAUSED))) {
                    System.out.println("MediaPlayerPaused");
                } else if (event.equals(String.valueOf(VideoEvent.STOPPED))) {
                    System.out.println("MediaPlayerStopped");
                } else if (event.equals(String.valueOf(VideoEvent.END_REACHED))) {
                    System.out.println("MediaPlayerEndReached");
                } else if (event.equals(String.valueOf(VideoEvent.ENCOUNTERED_ERROR))) {
                    System.out.println("MediaPlayerEncounteredError");
                } else if (event.equals(String.valueOf(VideoEvent.TIME_CHANGED))) {
                    System.out.println("MediaPlayerTimeChanged");
                } else if (event.equals(String.valueOf(VideoEvent.POSITION_CHANGED))) {
                    System.out.println("MediaPlayerPositionChanged");
                }
            }
        }
    };
    /**
     * Each RECORD_TYPE message adds one second to the model and calls setRecordTime, which clears
     * the queue and posts the next tick. Only one timer is ever pending: 1 becomes 2 after 1000
     * ms, then 3, and so on while recording lasts.
     */
    public Handler mRecordMovieTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RECORD_TYPE) {
                mSettingDeviceModel.setMovieRecordTime(mSettingDeviceModel.getMovieRecordTime() + 1);
                setRecordTime(true, mSettingDeviceModel);
            }
        }
    };
    public Handler mWifiEventHandler;
    /**
     * Stays null until the first device status reply arrives, so code that runs on a click must
     * check it first.
     */
    public SettingDeviceModel mSettingDeviceModel;

    @Override
    public int viewId() {
        return R.layout.activity_video_photo;
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initData() {
        // Registered before any command is sent so that disconnect events are caught from the
        // start. onDestroy removes it again.
        NVTKitModel.setEventHandler(mWifiEventHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String code = msg.obj.toString();
                // The three codes listed all end the screen the same way: the wait dialog is
                // hidden, a toast is shown, HomeActivity opens and this activity finishes. Any
                // other code is ignored.
                switch (code) {
                    case "-1001":
                    case "-1002":
                    case "6":
                        WzhWaitDialog.hideDialog();
                        WzhUiUtil.showToast("连接中断");
                        WzhAppUtil.startActivity(VideoPhotoActivity.this, HomeActivity.class);
                        finish();
                        break;
                }
            }
        });
        // The holder is stored here because every mode switch and recording command passes it to
        // CommandUtil for the preview.
        mSurfaceHolder = svVpView.getHolder();
        tvVpVideo.setSelected(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start as well, because mIsTakeVideo starts true. That sends the first mode
        // command and fills the UI.
        switchVideoOrPhoto(mIsTakeVideo);
    }

    @Override
    public void setSize(int mVideoWidth, int mVideoHeight) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume sends the mode again, so the preview can come back after this release.
        releaseSource();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseSource();
        // The handlers are set to null after their queues were cleared in releaseSource.
        // setRecordTime checks for null so that a late status reply does not post to a dead
        // screen.
        ProfileItem.clearAllLists();
        mWifiEventHandler=null;
        NVTKitModel.removeEventHandler();
        mCameraHandler=null;
        mRecordMovieTimeHandler=null;
    }

    @OnClick({R.id.tv_vp_photo, R.id.tv_vp_video,R.id.iv_vp_take_photo,R.id.iv_vp_photo,R.id.iv_vp_setting})
    @Override
    public void onClick(final View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.tv_vp_video:
               switchVideoOrPhoto(true);
                break;
            case R.id.tv_vp_photo:
              switchVideoOrPhoto(false);
                break;
            case R.id.iv_vp_take_photo:
                takeVideoPhoto();
                break;
            case R.id.iv_vp_photo:
               requestStorePermission();
                break;
            case R.id.iv_vp_setting:
                WzhAppUtil.startActivity(this,SettingDeviceActivity.class);
                break;
        }
    }

    /**
     * 判断SD卡是否正常再切换activity
     */
    @PermissionSuccess(requestCode = 100)
    public void storeSuccess() {
        // Playback needs the SD card. If the card is not in a normal state, its status text is
        // shown instead.
        if (!mSettingDeviceModel.isSdNormal()) {
            WzhUiUtil.showToast(mSettingDeviceModel.getSdStatus());
            return;
        }
        // The playback screen opens only after the device confirms the mode change.
        CommandUtil.sendPlayBackMode(this,new IChangeModeListener() {
            @Override
            public void changeMode() {
                WzhAppUtil.startActivity(VideoPhotoActivity.this,CameraPhotoVideoActivity.class);
            }
        });
    }

    @PermissionFail(requestCode = 100)
    public void storeFail() {
        WzhUiUtil.showToast("存储权限已被禁止");
    }

    /**
     * 录像拍照
     */
    private void takeVideoPhoto(){
        // A click that comes before the first status reply does nothing.
        if (mSettingDeviceModel==null)return;
        if (!mSettingDeviceModel.isSdNormal()){
            WzhUiUtil.showToast(mSettingDeviceModel.getSdStatus());
            return;
        }
        if (mIsTakeVideo){
            // The command is a toggle: when the device is not recording, !recMovie is true and
            // recording starts; when it is recording, it stops.
            final boolean recMovie = mSettingDeviceModel.isCurrentRecordMovie();
            CommandUtil.recordVideo(this, mVlcEngine, !recMovie, mCameraHandler, mSurfaceHolder, svVpView, new IRecordVideoListener() {
                @Override
                public void onRecordSuccess(boolean isRecord) {
                    // The timer restarts from 1 when recording began, or is reset to 0, before
                    // setRecordTime refreshes the display.
                    mSettingDeviceModel.setMovieRecordTime(isRecord?1:0);
                    setRecordTime(true, mSettingDeviceModel);
                }
            });
        }else {
            CommandUtil.takePhoto(this, new ITakePhotoListener() {
                @Override
                public void onTakePhotoSuccess(String remain) {
                    WzhUiUtil.showToast("已拍照,还剩余:"+remain+"张");
                    // The device's remaining count is stored in the model and shown again from the
                    // model.
                    mSettingDeviceModel.setPhotoNum(remain);
                    tvVpAvailable.setText("剩余相片的张数:"+mSettingDeviceModel.getPhotoNum());
                }
            });
        }
    }

    /**
     * 切换视频和照片
     * @param isRecord true为录像模式  false为图片模式
     */
    private void switchVideoOrPhoto(final boolean isRecord){
        if (mVlcEngine==null){
            mVlcEngine = new VlcEngine(this);
            // The cache value is set only when the engine is first created.
            VlcEngine.setNetwork_cache(200);
        }
        // The steps are ordered: mode change, then device status, then UI update and date sync. If
        // the status request fails, the screen closes.
        CommandUtil.sendChangeMode(this, mVlcEngine, mSurfaceHolder,mCameraHandler, svVpView, isRecord, new IChangeModeListener() {
            @Override
            public void changeMode() {
                CommandUtil.getDeviceStatus(new ISettingDeviceListener() {
                    @Override
                    public void onSetting(SettingDeviceModel model) {
                        // setVideoStatus must run first because it stores the model in
                        // mSettingDeviceModel, which the refresh thread in setRecordTime then
                        // reads.
                        setVideoStatus(isRecord,model);
                        setRecordTime(isRecord, model);
                        //同步相机日期
                        CommandUtil.setCameraDate();
                    }

                    @Override
                    public void onSettingFail() {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 设置状态
     * @param isTakeVideo true为video类型
     */
    private void setVideoStatus(boolean isTakeVideo, SettingDeviceModel model){
        String video = model.getMovieRecSize();
        String photo = model.getCaptureSize();
        tvVpFrameType.setText(isTakeVideo?video:photo);
        if (model.isSdNormal()) {
            tvVpAvailable.setText(isTakeVideo ? "剩余的录像时间:" + model.getMovieTime() : "剩余相片的张数:" + model.getPhotoNum());
        }else {
            tvVpAvailable.setText(model.getSdStatus());
        }
        ivVpDeviceBattery.setImageResource(model.getBatteryStatusImg());
        ivVpPhoto.setVisibility(View.VISIBLE);
        ivVpSetting.setVisibility(View.VISIBLE);
        ivVpTakePhoto.setVisibility(View.VISIBLE);
        llVpVideoPhoto.setVisibility(View.VISIBLE);
        tvVpVideo.setSelected(isTakeVideo);
        // The active tab is disabled so that tapping it again sends no second mode command.
        tvVpVideo.setEnabled(!isTakeVideo);
        tvVpPhoto.setSelected(!isTakeVideo);
        tvVpPhoto.setEnabled(isTakeVideo);
        tvVpRecordTime.setVisibility(isTakeVideo?View.VISIBLE:View.GONE);
        mIsTakeVideo = isTakeVideo;
        mSettingDeviceModel = model;
    }

    /**
     * 设置录像时间
     */
    private void setRecordTime(boolean isTakeVideo,SettingDeviceModel model) {
        if (mRecordMovieTimeHandler!=null){
            // Pending ticks are cleared on every call, so repeated calls never run two timers at
            // once.
            mRecordMovieTimeHandler.removeCallbacksAndMessages(null);
        }
        if (isTakeVideo) {
            String currentTime = model.getCurrentMovieTime();
            tvVpRecordTime.setText(currentTime);
            boolean recordMovie = model.isCurrentRecordMovie();
            ivVpTakePhoto.setImageResource(recordMovie ? R.mipmap.icon_video_star : R.mipmap.icon_video);
            //设定录像状态
            if (recordMovie) {
                if (mRecordMovieTimeHandler == null) return;
                // The first tick comes RECORD_TIME (1000 ms) later. Each tick then calls back here
                // to post the next one.
                mRecordMovieTimeHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecordMovieTimeHandler.sendEmptyMessage(RECORD_TYPE);
                    }
                }, RECORD_TIME);
                // While recording, the playback, settings and mode controls are hidden.
                // setVideoStatus shows them again.
                ivVpPhoto.setVisibility(View.GONE);
                ivVpSetting.setVisibility(View.GONE);
                llVpVideoPhoto.setVisibility(View.GONE);
            } else {
                // 重新获取剩余录像时间
                new Thread() {
                    @Override
                    public void run() {
                        final String time = CommandUtil.getMaxRecTime();
                        mSettingDeviceModel.setMovieTime(time);
                        WzhUiUtil.postMainThread(new Runnable() {
                            @Override
                            public void run() {
                                setVideoStatus(true, mSettingDeviceModel);
                            }
                        });
                    }
                }.start();
            }
        } else {
            ivVpTakePhoto.setImageResource(R.mipmap.icon_photo);
        }
    }

    private void releaseSource(){
        WzhWaitDialog.hideDialog();
        // The player is released through a static call, so the engine object itself stays.
        VlcEngine.releasePlayer();
        if (mCameraHandler!=null){
            mCameraHandler.removeCallbacksAndMessages(null);
        }
        if (mRecordMovieTimeHandler!=null){
            mRecordMovieTimeHandler.removeCallbacksAndMessages(null);
        }
    }

    private void requestStorePermission(){
        String[] permission=new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Request code 100 must match the @PermissionSuccess and @PermissionFail methods above,
        // which receive the result.
        PermissionGen.needPermission(this, 100,permission);
    }
}
