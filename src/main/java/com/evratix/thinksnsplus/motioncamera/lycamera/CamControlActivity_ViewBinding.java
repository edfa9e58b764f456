/*
 * Links CamControlActivity to its layout. For each annotated field it looks up the view by id in a
 * source view and assigns it to the field. On five clickable ids it installs debouncing listeners
 * that all forward to the activity's single onClick. unbind reverses every step and can run only
 * once.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitia.camera.widget.CamBatteryWidget;
import com.selvitia.camera.widget.CamShutterWidget;
import com.selvitia.camera.widget.SimpleTabLinearLayout;
import com.evratix.thinksnsplus.R;

/**
 * Keeps the target and the clickable views so that unbind can detach their listeners later.
 */
public class CamControlActivity_ViewBinding implements Unbinder {
  public CamControlActivity target;

  public View shutdownView;
  public View resulotionMenuView;
  public View takeView;
  public View medialibView;
  public View closeRemoteSettingIcoView;

  @UiThread
  public CamControlActivity_ViewBinding(CamControlActivity target) {
    // With no source given, lookups search the activity window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CamControlActivity_ViewBinding(final CamControlActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has the wrong type. The
    // description string names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", SurfaceView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", FrameLayout.class);
    target.mPreviewArea = Utils.findRequiredViewAsType(source, R.id.ll_preview_area, "field 'mPreviewArea'", LinearLayout.class);
    target.mTvResulotion = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvResulotion'", TextView.class);
    target.mIvBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'mIvBattery'", CamBatteryWidget.class);
    // Clickable views are looked up once, then cast for the field, stored for unbind, and given a
    // listener that forwards to onClick. DebouncingOnClickListener ignores clicks that arrive too
    // soon after a previous one.
    view = Utils.findRequiredView(source, R.id.iv_shutdown, "field 'mIvShutdown' and method 'onClick'");
    target.mIvShutdown = Utils.castView(view, R.id.iv_shutdown, "field 'mIvShutdown'", ImageView.class);
    shutdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_resulotion_menu, "field 'mIvResulotionMenu' and method 'onClick'");
    target.mIvResulotionMenu = Utils.castView(view, R.id.iv_resulotion_menu, "field 'mIvResulotionMenu'", ImageView.class);
    resulotionMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take, "field 'mShutter' and method 'onClick'");
    target.mShutter = Utils.castView(view, R.id.iv_take, "field 'mShutter'", CamShutterWidget.class);
    takeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_medialib, "field 'mIvMedialib' and method 'onClick'");
    target.mIvMedialib = Utils.castView(view, R.id.iv_medialib, "field 'mIvMedialib'", ImageView.class);
    medialibView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCamModeTab = Utils.findRequiredViewAsType(source, R.id.jftab, "field 'mCamModeTab'", SimpleTabLinearLayout.class);
    target.mTvRecordtime = Utils.findRequiredViewAsType(source, R.id.tv_recordtime, "field 'mTvRecordtime'", TextView.class);
    target.mControlArea = Utils.findRequiredView(source, R.id.rl_control, "field 'mControlArea'");
    target.mVRemoteCamSettingIco = Utils.findRequiredView(source, R.id.iv_remote_cam_setting, "field 'mVRemoteCamSettingIco'");
    // This view has no field on the activity; it is only kept here so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_close_remote_setting_ico, "method 'onClick'");
    closeRemoteSettingIcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CamControlActivity target = this.target;
    // A second call throws because the target has already been cleared, so unbinding is a one-time
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is set to null, so code that runs after onDestroy sees
    // null views.
    target.mToolbar = null;
    target.surfaceview = null;
    target.mVideoLayout = null;
    target.mPreviewArea = null;
    target.mTvResulotion = null;
    target.mIvBattery = null;
    target.mIvShutdown = null;
    target.mIvResulotionMenu = null;
    target.mShutter = null;
    target.mIvMedialib = null;
    target.mCamModeTab = null;
    target.mTvRecordtime = null;
    target.mControlArea = null;
    target.mVRemoteCamSettingIco = null;

    // Listeners are detached from each stored view before the reference is dropped.
    shutdownView.setOnClickListener(null);
    shutdownView = null;
    resulotionMenuView.setOnClickListener(null);
    resulotionMenuView = null;
    takeView.setOnClickListener(null);
    takeView = null;
    medialibView.setOnClickListener(null);
    medialibView = null;
    closeRemoteSettingIcoView.setOnClickListener(null);
    closeRemoteSettingIcoView = null;
  }
}
