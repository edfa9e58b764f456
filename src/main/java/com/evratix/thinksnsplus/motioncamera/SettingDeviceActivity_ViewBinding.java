/*
 * Binds the views of a device-settings screen to the matching fields of a SettingDeviceActivity
 * and routes their clicks to that activity. The constructor looks up each view by id under a root
 * view and casts it to its declared type. It assigns the result to the activity's field and, for
 * eighteen of them, attaches a debouncing listener that forwards to the activity's single onClick
 * method. unbind must run once, after binding, to null those fields and detach every listener; a
 * second call fails.
 */
package com.evratix.thinksnsplus.motioncamera;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.view.WzhItemEnterView;

public class SettingDeviceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays non-null from construction until unbind, and a null here is
   * how unbind tells that the bindings were already cleared.
   */
  public SettingDeviceActivity target;

  /**
   * These eighteen fields keep each view that got a click listener, so unbind can call
   * setOnClickListener(null) on it even after the activity's own fields have been nulled.
   */
  public View view7f09090f;

  public View view7f09090e;

  public View view7f090912;

  public View view7f090910;

  public View view7f090906;

  public View view7f090903;

  public View view7f090913;

  public View view7f090907;

  public View view7f090901;

  public View view7f090902;

  public View view7f09090a;

  public View view7f09090d;

  public View view7f090905;

  public View view7f0908ff;

  public View view7f090904;

  public View view7f090909;

  public View view7f090911;

  public View view7f090900;

  /**
   * Uses the activity window's decor view as the root to search, so every id must be in the
   * activity's own view tree.
   */
  @UiThread
  public SettingDeviceActivity_ViewBinding(SettingDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup happens in order, and a missing or wrongly typed view throws there. Fields and
   * listeners set before that point remain in place, and the later ones stay unset. The target
   * parameter is final because every anonymous listener captures it.
   */
  @UiThread
  public SettingDeviceActivity_ViewBinding(final SettingDeviceActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view, and the field that matches it keeps a lasting
    // reference for unbind.
    View view;
    // findRequiredView throws with this description when no view under source has the id, so a
    // layout without this row fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.wie_resolution, "field 'wieResolution' and method 'onClick'");
    // castView checks the found view against WzhItemEnterView and throws, naming the field, if the
    // layout holds another type.
    target.wieResolution = Utils.castView(view, R.id.wie_resolution, "field 'wieResolution'", WzhItemEnterView.class);
    view7f09090f = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it has already
    // accepted, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eighteen rows share this one handler. It receives the tapped view, so the activity
        // has to tell the rows apart from that view alone.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_picture_recording, "field 'wiePictureRecording' and method 'onClick'");
    target.wiePictureRecording = Utils.castView(view, R.id.wie_picture_recording, "field 'wiePictureRecording'", WzhItemEnterView.class);
    view7f09090e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_wdr, "field 'wieWdr' and method 'onClick'");
    target.wieWdr = Utils.castView(view, R.id.wie_wdr, "field 'wieWdr'", WzhItemEnterView.class);
    view7f090912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_tape, "field 'wieTape' and method 'onClick'");
    target.wieTape = Utils.castView(view, R.id.wie_tape, "field 'wieTape'", WzhItemEnterView.class);
    view7f090910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_date_label, "field 'wieDateLabel' and method 'onClick'");
    target.wieDateLabel = Utils.castView(view, R.id.wie_date_label, "field 'wieDateLabel'", WzhItemEnterView.class);
    view7f090906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_camera_resolution, "field 'wieCameraResolution' and method 'onClick'");
    target.wieCameraResolution = Utils.castView(view, R.id.wie_camera_resolution, "field 'wieCameraResolution'", WzhItemEnterView.class);
    view7f090903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_white_balance, "field 'wieWhiteBalance' and method 'onClick'");
    target.wieWhiteBalance = Utils.castView(view, R.id.wie_white_balance, "field 'wieWhiteBalance'", WzhItemEnterView.class);
    view7f090913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_exposure_compensation, "field 'wieExposureCompensation' and method 'onClick'");
    target.wieExposureCompensation = Utils.castView(view, R.id.wie_exposure_compensation, "field 'wieExposureCompensation'", WzhItemEnterView.class);
    view7f090907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_camera_name, "field 'wieCameraName' and method 'onClick'");
    target.wieCameraName = Utils.castView(view, R.id.wie_camera_name, "field 'wieCameraName'", WzhItemEnterView.class);
    view7f090901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_camera_pwd, "field 'wieCameraPwd' and method 'onClick'");
    target.wieCameraPwd = Utils.castView(view, R.id.wie_camera_pwd, "field 'wieCameraPwd'", WzhItemEnterView.class);
    view7f090902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The memory status and space rows get fields but no listener, so taps on them never reach
    // onClick and unbind has no listener to detach for them.
    target.wieMemoryStatus = Utils.findRequiredViewAsType(source, R.id.wie_memory_status, "field 'wieMemoryStatus'", WzhItemEnterView.class);
    target.wieMemorySpace = Utils.findRequiredViewAsType(source, R.id.wie_memory_space, "field 'wieMemorySpace'", WzhItemEnterView.class);
    view = Utils.findRequiredView(source, R.id.wie_memory_format, "field 'wieMemoryFormat' and method 'onClick'");
    target.wieMemoryFormat = Utils.castView(view, R.id.wie_memory_format, "field 'wieMemoryFormat'", WzhItemEnterView.class);
    view7f09090a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The firmware and app version rows are bound for display only, like the memory status rows,
    // with no click handling.
    target.wieFwVersion = Utils.findRequiredViewAsType(source, R.id.wie_fw_version, "field 'wieFwVersion'", WzhItemEnterView.class);
    target.wieAppVersion = Utils.findRequiredViewAsType(source, R.id.wie_app_version, "field 'wieAppVersion'", WzhItemEnterView.class);
    view = Utils.findRequiredView(source, R.id.wie_move, "field 'wieMove' and method 'onClick'");
    target.wieMove = Utils.castView(view, R.id.wie_move, "field 'wieMove'", WzhItemEnterView.class);
    view7f09090d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_collision, "field 'wieCollision' and method 'onClick'");
    target.wieCollision = Utils.castView(view, R.id.wie_collision, "field 'wieCollision'", WzhItemEnterView.class);
    view7f090905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_auto_rec, "field 'wieAutoRec' and method 'onClick'");
    target.wieAutoRec = Utils.castView(view, R.id.wie_auto_rec, "field 'wieAutoRec'", WzhItemEnterView.class);
    view7f0908ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_close_camera, "field 'wieCloseCamera' and method 'onClick'");
    target.wieCloseCamera = Utils.castView(view, R.id.wie_close_camera, "field 'wieCloseCamera'", WzhItemEnterView.class);
    view7f090904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_language, "field 'wieLanguage' and method 'onClick'");
    target.wieLanguage = Utils.castView(view, R.id.wie_language, "field 'wieLanguage'", WzhItemEnterView.class);
    view7f090909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_tv_format, "field 'wieTvFormat' and method 'onClick'");
    target.wieTvFormat = Utils.castView(view, R.id.wie_tv_format, "field 'wieTvFormat'", WzhItemEnterView.class);
    view7f090911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_back_setting, "field 'wieBackSetting' and method 'onClick'");
    target.wieBackSetting = Utils.castView(view, R.id.wie_back_setting, "field 'wieBackSetting'", WzhItemEnterView.class);
    view7f090900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The frame layout and scroll view come last. Since they are found only after every row has
    // bound, a missing row leaves both of these fields unset.
    target.flSdContent = Utils.findRequiredViewAsType(source, R.id.fl_sd_content, "field 'flSdContent'", FrameLayout.class);
    target.nvSdContent = Utils.findRequiredViewAsType(source, R.id.nv_sd_content, "field 'nvSdContent'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work. A second
    // call then sees null and throws instead of clearing things twice.
    SettingDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field on the activity, including the ones without a listener, drops its
    // references to the views.
    target.wieResolution = null;
    target.wiePictureRecording = null;
    target.wieWdr = null;
    target.wieTape = null;
    target.wieDateLabel = null;
    target.wieCameraResolution = null;
    target.wieWhiteBalance = null;
    target.wieExposureCompensation = null;
    target.wieCameraName = null;
    target.wieCameraPwd = null;
    target.wieMemoryStatus = null;
    target.wieMemorySpace = null;
    target.wieMemoryFormat = null;
    target.wieFwVersion = null;
    target.wieAppVersion = null;
    target.wieMove = null;
    target.wieCollision = null;
    target.wieAutoRec = null;
    target.wieCloseCamera = null;
    target.wieLanguage = null;
    target.wieTvFormat = null;
    target.wieBackSetting = null;
    target.flSdContent = null;
    target.nvSdContent = null;

    // Each stored view loses its listener, which held the activity through the captured target.
    // Without this step, a view that outlives the activity would still point to it. The view field
    // is nulled right after, so the binding keeps no views either.
    view7f09090f.setOnClickListener(null);
    view7f09090f = null;
    view7f09090e.setOnClickListener(null);
    view7f09090e = null;
    view7f090912.setOnClickListener(null);
    view7f090912 = null;
    view7f090910.setOnClickListener(null);
    view7f090910 = null;
    view7f090906.setOnClickListener(null);
    view7f090906 = null;
    view7f090903.setOnClickListener(null);
    view7f090903 = null;
    view7f090913.setOnClickListener(null);
    view7f090913 = null;
    view7f090907.setOnClickListener(null);
    view7f090907 = null;
    view7f090901.setOnClickListener(null);
    view7f090901 = null;
    view7f090902.setOnClickListener(null);
    view7f090902 = null;
    view7f09090a.setOnClickListener(null);
    view7f09090a = null;
    view7f09090d.setOnClickListener(null);
    view7f09090d = null;
    view7f090905.setOnClickListener(null);
    view7f090905 = null;
    view7f0908ff.setOnClickListener(null);
    view7f0908ff = null;
    view7f090904.setOnClickListener(null);
    view7f090904 = null;
    view7f090909.setOnClickListener(null);
    view7f090909 = null;
    view7f090911.setOnClickListener(null);
    view7f090911 = null;
    // The back-setting row is the last of the eighteen; any new clickable row needs both a field
    // here and a matching pair of lines in this list.
    view7f090900.setOnClickListener(null);
    view7f090900 = null;
  }
}
