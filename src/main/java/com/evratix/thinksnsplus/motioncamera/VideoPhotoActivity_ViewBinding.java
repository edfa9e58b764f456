/*
 * Binds the views of VideoPhotoActivity in the ButterKnife style: the constructor looks up each
 * view id in the given root, casts it into the activity's public field, and sends the five
 * clickable views to target.onClick through debouncing listeners. Those clickable views are also
 * kept in this object so that unbind can detach their listeners. unbind then clears every bound
 * field and may run only once.
 */
package com.evratix.thinksnsplus.motioncamera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.R;

/**
 * Holds the activity and the clickable views between binding and unbind.
 */
public class VideoPhotoActivity_ViewBinding implements Unbinder {
  public VideoPhotoActivity target;

  public View tvVideoView;

  public View tvPhotoView;

  public View ivPhotoView;

  public View ivTakePhotoView;

  public View ivSettingView;

  @UiThread
  public VideoPhotoActivity_ViewBinding(VideoPhotoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPhotoActivity_ViewBinding(final VideoPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field and is used in the error thrown when a required view is missing.
    target.tvVpAvailable = Utils.findRequiredViewAsType(source, R.id.tv_vp_available, "field 'tvVpAvailable'", TextView.class);
    target.ivVpDeviceBattery = Utils.findRequiredViewAsType(source, R.id.iv_vp_device_battery, "field 'ivVpDeviceBattery'", ImageView.class);
    target.rlVpBottom = Utils.findRequiredViewAsType(source, R.id.rl_vp_bottom, "field 'rlVpBottom'", RelativeLayout.class);
    target.svVpView = Utils.findRequiredViewAsType(source, R.id.sv_vp_view, "field 'svVpView'", SurfaceView.class);
    target.tvVpFrameType = Utils.findRequiredViewAsType(source, R.id.tv_vp_frame_type, "field 'tvVpFrameType'", TextView.class);
    // Found as a plain View and cast afterwards, because the same view is also stored for
    // detaching its listener.
    view = Utils.findRequiredView(source, R.id.tv_vp_video, "field 'tvVpVideo' and method 'onClick'");
    target.tvVpVideo = Utils.castView(view, R.id.tv_vp_video, "field 'tvVpVideo'", TextView.class);
    tvVideoView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the activity's shared
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vp_photo, "field 'tvVpPhoto' and method 'onClick'");
    target.tvVpPhoto = Utils.castView(view, R.id.tv_vp_photo, "field 'tvVpPhoto'", TextView.class);
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVpRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_vp_record_time, "field 'tvVpRecordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vp_photo, "field 'ivVpPhoto' and method 'onClick'");
    target.ivVpPhoto = Utils.castView(view, R.id.iv_vp_photo, "field 'ivVpPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vp_take_photo, "field 'ivVpTakePhoto' and method 'onClick'");
    target.ivVpTakePhoto = Utils.castView(view, R.id.iv_vp_take_photo, "field 'ivVpTakePhoto'", ImageView.class);
    ivTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vp_setting, "field 'ivVpSetting' and method 'onClick'");
    target.ivVpSetting = Utils.castView(view, R.id.iv_vp_setting, "field 'ivVpSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container for the mode toggle is bound last. It has no click listener.
    target.llVpVideoPhoto = Utils.findRequiredViewAsType(source, R.id.ll_vp_video_photo, "field 'llVpVideoPhoto'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPhotoActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVpAvailable = null;
    target.ivVpDeviceBattery = null;
    target.rlVpBottom = null;
    target.svVpView = null;
    target.tvVpFrameType = null;
    target.tvVpVideo = null;
    target.tvVpPhoto = null;
    target.tvVpRecordTime = null;
    target.ivVpPhoto = null;
    target.ivVpTakePhoto = null;
    target.ivVpSetting = null;
    target.llVpVideoPhoto = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
