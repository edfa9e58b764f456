/*
 * Drives a remote action camera from one screen: it shows the camera's live preview, lets the user
 * switch shooting mode and resolution, fires the shutter and opens the media library or settings.
 * On creation it takes the shared camera from SJCamManager, registers itself as its listener and
 * copies the camera's current state into the widgets through syncCamera. After that, camera
 * callbacks, chiefly onCameraEvent, drive the widget state: controls are disabled while a shot or
 * recording is under way and re-enabled on stop, idle or error events. Preview playback starts in
 * onResume and on stream-refresh events, and the layout is rearranged on orientation changes and
 * preview size reports.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvitia.camera.core.SJCamManager;
import com.selvitia.camera.core.SJCamera;
import com.selvitia.camera.core.SJCameraSettingItem;
import com.selvitia.camera.core.callback.OnCameraListener;
import com.selvitia.camera.widget.CamBatteryWidget;
import com.selvitia.camera.widget.CamShutterWidget;
import com.selvitia.camera.widget.SimpleTabLinearLayout;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.util.WzhAppUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;
import com.evratix.thinksnsplus.motioncamera.util.command.CommandUtil;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.IChangeModeListener;

import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.videolan.libvlc.VideoInterface;

public class CamControlActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, OnCameraListener, SimpleTabLinearLayout.TabSelectListener, VideoInterface {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.surfaceview)
    public SurfaceView surfaceview;
    @BindView(R.id.video_layout)
    public FrameLayout mVideoLayout;
    @BindView(R.id.ll_preview_area)
    public LinearLayout mPreviewArea;

    /**
     * Found in onPrepareOptionsMenu, so it is null until the menu has been prepared;
     * allControlWidgetEnable checks for that.
     */
    public MenuItem mCamSettings;
    /**
     * Shared camera taken from SJCamManager in onCreate and cleared in onDestroy; onResume and
     * onPause check it for null before use.
     */
    public SJCamera mCamera;
    public Unbinder mUnbinder;
    public SurfaceHolder mSurfaceHolder;

    @BindView(R.id.tv_size)
    public TextView mTvResulotion;
    @BindView(R.id.iv_battery)
    public CamBatteryWidget mIvBattery;

    @BindView(R.id.iv_shutdown)
    public ImageView mIvShutdown;
    @BindView(R.id.iv_resulotion_menu)
    public ImageView mIvResulotionMenu;
    @BindView(R.id.iv_take)
    public CamShutterWidget mShutter;
    @BindView(R.id.iv_medialib)
    public ImageView mIvMedialib;

    @BindView(R.id.jftab)
    public SimpleTabLinearLayout mCamModeTab;
    @BindView(R.id.tv_recordtime)
    public TextView mTvRecordtime;

    @BindView(R.id.rl_control)
    public View mControlArea;
    @BindView(R.id.iv_remote_cam_setting)
    public View mVRemoteCamSettingIco;
    public static final String TAG = CamControlActivity.class.getSimpleName();
    /**
     * Touch-down position stored by dispatchTouchEvent and compared on touch-up to tell a tap from
     * a drag.
     */
    public float mDowX;
    public float mDowY;
    public Handler mCameraHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is built without a status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_control);
        mUnbinder = ButterKnife.bind(this);
        // Without a connected camera the screen closes at once; returning here skips all setup, so
        // mCamera stays null.
        if (!SJCamManager.hasCamera()) {
            finish();
            return;
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mCamera = SJCamManager.getCamera();
        // The listener is registered before event listening starts, so the first camera events
        // already reach this activity.
        mCamera.setCameraListener(this);
        mCamera.startCameraEventlistener();
        // Runs after mCamera is assigned because syncCamera reads the mode, resolution and
        // recording state from it.
        initAll();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cam_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mCamSettings = menu.findItem(R.id.menu_cam_settings);
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is resumed before preview playback starts, and in onPause playback stops
        // before the camera is paused, mirroring this order.
        if (mCamera != null) mCamera.onResume();
        startPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
        if (mCamera != null) mCamera.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound before the camera is released, and the field is cleared so later code
        // sees no camera.
        mUnbinder.unbind();
        SJCamManager.release();
        mCamera = null;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.e(TAG, "+++++onRestart+++++");
        // Re-sends the camera's current mode when the screen comes back, using the same
        // change-mode call the mode tabs use.
        mCamera.changeCameraMode(mCamera.getCameraMode(), null);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false even after handling the settings item, so the click is not reported as
        // consumed.
        if (item.getItemId() == R.id.menu_cam_settings) onOpenCamSettingsClick();
        return false;
    }

    private void onOpenCamSettingsClick() {
        startActivity(new Intent(this, CamSettingsActivity.class));
    }

    /**
     * 拍照摄像
     */
    @OnClick({R.id.iv_take, R.id.iv_medialib, R.id.iv_resulotion_menu, R.id.iv_shutdown, R.id.iv_close_remote_setting_ico})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shutdown:
                new AlertDialog.Builder(this).setMessage(R.string.camcore_shutdown)
                        .setNegativeButton(R.string.dialog_cancel, null).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCamera.shutdown();
                        finish();
                    }
                }).show();
                break;
            case R.id.iv_resulotion_menu:
                showResulotionMenu();
                break;
            // The shutter toggles: if the widget is not running, a start is requested, otherwise a
            // stop. Controls are disabled at once and come back only through onCameraEvent (stop,
            // idle, storage or shutter-error events).
            case R.id.iv_take:
                allControlWidgetEnable(false);
                boolean start = !mShutter.isStart();
                mCamera.shutter(start, null);
                break;
            case R.id.iv_medialib:
                WzhAppUtil.startActivity(this, CameraPhotoVideoActivity.class);
                break;
            case R.id.iv_close_remote_setting_ico:
                mVRemoteCamSettingIco.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Enables or disables, as a group, the settings menu item, mode tab, resolution button, media
     * library button and shutter, dimming the disabled views through setViewEnable.
     */
    private void allControlWidgetEnable(boolean enable) {
        if (mCamSettings != null) mCamSettings.setEnabled(enable);
        setViewEnable(mCamModeTab, enable);
        setViewEnable(mIvResulotionMenu, enable);
        setViewEnable(mIvMedialib, enable);
        setViewEnable(mShutter, enable);
    }

    /**
     * 初始化view
     */
    private void initAll() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setOnMenuItemClickListener(this);
        mCamModeTab.setTabSelectListener(this);
        // Widgets are synced with the camera before the surface holder is taken, so mSurfaceHolder
        // is set only once initAll finishes; startPlay in onResume reads it after that.
        syncCamera();
        mSurfaceHolder = surfaceview.getHolder();
    }

    /**
     * 录制模式被被改变
     */
    @Override
    public void onCameraModeChange() {

    }

    @Override
    public void onCameraLostConnection() {
        Toast.makeText(this, R.string.check_wifi, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCameraBatteryChange(final int level) {
        mIvBattery.setBatteryLevel(level);
    }

    /**
     * 根据相机事件码更新控件状态
     */
    @Override
    public void onCameraEvent(int eventCode, Bundle data) {
        // Several cases fall through on purpose. A record start shows the timer and then shares
        // the capture-timelapse-start steps. A record or timelapse stop hides and resets the timer
        // and then shares the capture-stop steps.
        switch (eventCode) {
            case SJCamera.CamEvent.RECORD_START:
            case SJCamera.CamEvent.RECORD_TIMELAPSE_START:
                mTvRecordtime.setVisibility(View.VISIBLE);
            case SJCamera.CamEvent.CAPTURE_TIMELAPSE_START:
                // While a shot or recording is running, every control is disabled except the
                // shutter, which is re-enabled so the user can stop it.
                mShutter.start();
                allControlWidgetEnable(false);
                setViewEnable(mShutter, true);
                break;
            case SJCamera.CamEvent.RECORD_STOP:
            case SJCamera.CamEvent.RECORD_TIMELAPSE_STOP:
            case SJCamera.CamEvent.CAPTURE_TIMELAPSE_STOP:
                mTvRecordtime.setVisibility(View.GONE);
                // The timer is reset to zero so the next recording starts its display from the
                // beginning.
                mTvRecordtime.setText("00:00:00");
            case SJCamera.CamEvent.CAPTURE_STOP:
                mShutter.stop();
                allControlWidgetEnable(true);
                break;
            case SJCamera.CamEvent.VIDEO_STREAM_REFRESH:
                startPlay();
                break;
            case SJCamera.CamEvent.CAMERA_MODEL_CHANGE:
                selectCameraModel(mCamera.getCameraMode());
                break;
            // Running out of storage ends the operation on the screen side: the shutter is
            // stopped, controls are restored and the timer is hidden.
            case SJCamera.CamEvent.STORAGE_RUNOUT:
                Toast.makeText(this, R.string.storage_runout, Toast.LENGTH_SHORT).show();
                mShutter.stop();
                allControlWidgetEnable(true);
                mTvRecordtime.setVisibility(View.GONE);
                break;
            // While the camera's own menu is open, local controls are locked and the preview is
            // stopped; the matching off event re-enables the controls.
            case SJCamera.CamEvent.MENU_ON:
                mVRemoteCamSettingIco.setVisibility(View.VISIBLE);
                allControlWidgetEnable(false);
                stopPlay();
                break;
            case SJCamera.CamEvent.MENU_OFF:
                mVRemoteCamSettingIco.setVisibility(View.GONE);
                allControlWidgetEnable(true);
                break;
            case SJCamera.CamEvent.BUSY:
                allControlWidgetEnable(false);
                break;
            case SJCamera.CamEvent.IDLE:
                allControlWidgetEnable(true);
                break;
            case SJCamera.CamEvent.SHUTTER_ACTION_ERROR:
                Toast.makeText(this, R.string.camcore_tip_check_sdcard, Toast.LENGTH_SHORT).show();
                allControlWidgetEnable(true);
                break;
            case SJCamera.CamEvent.PREVIEW_VIDEO_STOP:
                stopPlay();
                break;
            case SJCamera.CamEvent.RESET_CAMERA:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Null views are ignored. Disabled views are drawn at half opacity, enabled ones at full
     * opacity.
     */
    private void setViewEnable(View view, boolean enable) {
        if (view == null) return;
        view.setAlpha(enable ? 1 : 0.5F);
        view.setEnabled(enable);
    }

    @Override
    public void onCameraResolutionChange() {
        refreshResulotionDefaultValue();
    }

    @Override
    public void onCameraRecordTime(String time) {
        mTvRecordtime.setText(time);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Either volume key works as the shutter, with the same toggle as the shutter button.
        // Returning true consumes the key, so the system volume does not change.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            allControlWidgetEnable(false);
            boolean start = !mShutter.isStart();
            mCamera.shutter(start, null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 切换模式
     */
    @Override
    public void onTabSelect(View view) {
        // Maps the selected tab to a camera mode. Any tab id not listed, including the record tab,
        // falls to plain RECORD.
        int mode;
        switch (view.getId()) {
            case R.id.iv_cam_mode_capture:
                mode = SJCamera.CamMode.CAPTURE;
                break;
            case R.id.iv_cam_mode_capture_timelapse:
                mode = SJCamera.CamMode.CAPTURE_TIMELAPSE;
                break;
            case R.id.iv_cam_mode_record_timelapse:
                mode = SJCamera.CamMode.RECORD_TIMELAPSE;
                break;
            default:
                mode = SJCamera.CamMode.RECORD;
                break;
        }
        // 录像类模式使用录像快门样式
        int viewMode = mode == SJCamera.CamMode.RECORD || mode == SJCamera.CamMode.RECORD_TIMELAPSE ? CamShutterWidget.MODE_RECORDE : CamShutterWidget.MODE_PHOTO;
        // The shutter's look is switched before the camera is asked to change, so the widget
        // matches the new mode at once.
        mShutter.changeMode(viewMode);
        mCamera.changeCameraMode(mode, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to PermissionGen, which calls the storeSuccess or storeFail method
        // annotated with the same request code, 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void storeSuccess() {
        // Puts the camera in playback mode first and opens the media screen only in the callback
        // that follows the mode change.
        CommandUtil.sendPlayBackMode(this, new IChangeModeListener() {
            @Override
            public void changeMode() {
                WzhAppUtil.startActivity(CamControlActivity.this, CameraPhotoVideoActivity.class);
            }
        });
    }

    @PermissionFail(requestCode = 100)
    public void storeFail() {
        WzhUiUtil.showToast("存储权限已被禁止");
    }


    private void requestStorePermission() {
        // Request code 100 must match the one on storeSuccess and storeFail so the result is
        // routed back to them.
        PermissionGen.needPermission(this, 100,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }


    /**
     * 根据参数模式，显示模式tab
     */
    private void selectCameraModel(int mode) {
        // Reverse of onTabSelect: the record tab is the default, so any mode not listed selects
        // the record tab.
        int tabId = R.id.iv_cam_mode_record;
        switch (mode) {
            case SJCamera.CamMode.CAPTURE:
                tabId = R.id.iv_cam_mode_capture;
                break;
            case SJCamera.CamMode.RECORD_TIMELAPSE:
                tabId = R.id.iv_cam_mode_record_timelapse;
                break;
            case SJCamera.CamMode.CAPTURE_TIMELAPSE:
                tabId = R.id.iv_cam_mode_capture_timelapse;
                break;
            default:
                break;
        }
        mCamModeTab.setSelectTab(tabId, false);
    }

    /**
     * 显示选择清析度的目录
     */
    private void showResulotionMenu() {
        // No list means no dialog. Otherwise the option labels are copied in list order, so the
        // index chosen in the dialog is passed straight to changeResolution.
        List<SJCameraSettingItem.Items> resolution = mCamera.getResolution();
        if (resolution == null) return;
        String[] values = new String[resolution.size()];
        for (int i = 0; i < resolution.size(); i++) {
            values[i] = resolution.get(i).value;
        }
        // The current resolution index preselects its option, for example index 1 of three labels
        // marks the second one.
        new AlertDialog.Builder(this).setSingleChoiceItems(values, mCamera.getCurrentResolutionIndex(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCamera.changeResolution(which, null);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 播放预览视频
     */
    private void startPlay() {
        // Plays the camera's preview URL onto the surface. It depends on mSurfaceHolder, which
        // initAll sets during onCreate.
        CommandUtil.playVideo(this, mCamera.getPreviewVideoUrl(), mSurfaceHolder, mCameraHandler, surfaceview);
    }

    /**
     * 关闭视频
     */
    private void stopPlay() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The control bar height, the preview padding and the timer position are all chosen from
        // the new orientation. Landscape removes the preview's top and bottom padding.
        ViewGroup.LayoutParams layoutParams = mControlArea.getLayoutParams();
        layoutParams.height = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ?
                getResources().getDimensionPixelSize(R.dimen.control_area_portait_height) :
                getResources().getDimensionPixelSize(R.dimen.control_area_landscape_height);
        mControlArea.setLayoutParams(layoutParams);
        int top = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ?
                getResources().getDimensionPixelSize(R.dimen.preview_area_top) : 0;
        int bottom = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ?
                getResources().getDimensionPixelSize(R.dimen.preview_area_bottom) : 0;
        mPreviewArea.setPadding(mPreviewArea.getPaddingLeft(), top, mPreviewArea.getPaddingRight(), bottom);

        // 调整时间
        RelativeLayout.LayoutParams timeLayoutParams = (RelativeLayout.LayoutParams) mTvRecordtime.getLayoutParams();
        timeLayoutParams.topMargin = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ?
                getResources().getDimensionPixelSize(R.dimen.recorde_time_top_margin) :
                getResources().getDimensionPixelSize(R.dimen.recorde_time_landscape_top_margin);
        timeLayoutParams.rightMargin = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ?
                getResources().getDimensionPixelSize(R.dimen.recorde_time_right_margin) :
                getResources().getDimensionPixelSize(R.dimen.recorde_time_landscape_right_margin);
        mTvRecordtime.setLayoutParams(timeLayoutParams);
        // The rule for the new orientation is added and, by passing 0, the rule used for the other
        // orientation is cleared, so the two never apply together.
        timeLayoutParams.addRule(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.CENTER_HORIZONTAL);
        timeLayoutParams.addRule(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? RelativeLayout.CENTER_HORIZONTAL : RelativeLayout.ALIGN_PARENT_RIGHT, 0);

        // In portrait the control bar is always shown again, even if a landscape tap hid it, and
        // the toolbar then copies its visibility.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && mControlArea.getVisibility() == View.GONE) {
            mControlArea.setVisibility(View.VISIBLE);
        }
        mToolbar.setVisibility(mControlArea.getVisibility());
    }

    /**
     * 点击视频窗口回复原样
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tap zone is the band between the toolbar's bottom and the control area's top,
        // measured in window coordinates on every event.
        int toolbarBottom = mToolbar.getTop() + mToolbar.getHeight();
        int controlTop = mControlArea.getTop();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDowX = ev.getX();
                mDowY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only if the finger moved at most 5 pixels on each axis. For
                // example, down at (100, 200) and up at (103, 204) qualifies, but up at (110, 204)
                // does not.
                boolean moveIsSmall = Math.abs(mDowX - ev.getX()) <= 5.f && Math.abs(mDowY - ev.getY()) <= 5.f;
                if (moveIsSmall && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
                        ev.getAction() == MotionEvent.ACTION_UP && ev.getY() > toolbarBottom && ev.getY() < controlTop) {
                    // In landscape a tap in the preview band hides or shows the toolbar, and the
                    // control area follows the toolbar's new visibility.
                    mToolbar.setVisibility(mToolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    mControlArea.setVisibility(mToolbar.getVisibility());
                }
                break;
        }

        // The event is always passed on, so taps still reach the views underneath.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 同步相机信息
     */
    private void syncCamera() {
        // Copies the camera's state into the widgets: timer visibility, selected mode tab,
        // resolution text and shutter mode and status.
        mTvRecordtime.setVisibility(mCamera.isRecording() ? View.VISIBLE : View.GONE);
        selectCameraModel(mCamera.getCameraMode());
        mTvResulotion.setText(mCamera.getCurrentResolutionValue());
        int mode = mCamera.getCameraMode();
        int viewMode = mode == SJCamera.CamMode.RECORD || mode == SJCamera.CamMode.RECORD_TIMELAPSE ? CamShutterWidget.MODE_RECORDE : CamShutterWidget.MODE_PHOTO;
        mShutter.changeMode(viewMode);
        mShutter.status(mCamera.isRecording());
        if (mCamera.isRecording()) {
            // Posting defers the lock until the shutter's queued work runs after onCreate. It
            // leaves only the shutter enabled, as a record-start event would.
            mShutter.post(new Runnable() {
                @Override
                public void run() {
                    allControlWidgetEnable(false);
                    setViewEnable(mShutter,
                            true);
                }
            });
            mTvRecordtime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新当前的清析度
     */
    private void refreshResulotionDefaultValue() {
        // Called from onCameraResolutionChange to show the camera's new current resolution label.
        String currentResulotion = mCamera.getCurrentResolutionValue();
        mTvResulotion.setText("" + currentResulotion);
    }

    /**
     * VLC视频文件大小改变
     */
    @Override
    public void setSize(int width, int height) {
        // Resizes the video container to match the video's aspect ratio at the container's current
        // width.
        if (isFinishing()) return;
        if (mVideoLayout == null) return;
        ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
        // The 1f forces float division; in integer math 720 / 1280 would give 0. Example: 1280x720
        // video in a 1080-pixel-wide layout gives 1080 * 0.5625 = 607.5, truncated to 607.
        int videoHeight = (int) (mVideoLayout.getWidth() * (height / (width * 1f)));
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = videoHeight;
        mVideoLayout.setLayoutParams(layoutParams);
        if (mVideoLayout != null)
            mVideoLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVideoLayout.requestLayout();
                }
            }, 200);
    }
}
