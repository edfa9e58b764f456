/*
 * Looks up the activity's views by id and stores them in its fields, and sends taps on the
 * download and delete icons to the activity's onClick. unbind reverses this by clearing the fields
 * and removing those two listeners, and a second call throws.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.view.WzhSwipeRefreshLayout;

public class CameraPhotoVideoActivity_ViewBinding implements Unbinder {
  public CameraPhotoVideoActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  public View ivCpvDownloadView;
  public View ivCpvDeleteView;

  @UiThread
  public CameraPhotoVideoActivity_ViewBinding(CameraPhotoVideoActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraPhotoVideoActivity_ViewBinding(final CameraPhotoVideoActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", SwipeRecyclerView.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", WzhSwipeRefreshLayout.class);
    target.flList = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'flList'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cpv_download, "field 'ivCpvDownload' and method 'onClick'");
    target.ivCpvDownload = Utils.castView(view, R.id.iv_cpv_download, "field 'ivCpvDownload'", ImageView.class);
    ivCpvDownloadView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cpv_delete, "field 'ivCpvDelete' and method 'onClick'");
    target.ivCpvDelete = Utils.castView(view, R.id.iv_cpv_delete, "field 'ivCpvDelete'", ImageView.class);
    ivCpvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlCpvMenu = Utils.findRequiredViewAsType(source, R.id.rl_cpv_menu, "field 'rlCpvMenu'", RelativeLayout.class);
    target.llWpNoData = Utils.findRequiredViewAsType(source, R.id.ll_wp_no_data, "field 'llWpNoData'", LinearLayout.class);
    target.rlCpvContent = Utils.findRequiredViewAsType(source, R.id.rl_cpv_content, "field 'rlCpvContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraPhotoVideoActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srlList = null;
    target.flList = null;
    target.ivCpvDownload = null;
    target.ivCpvDelete = null;
    target.rlCpvMenu = null;
    target.llWpNoData = null;
    target.rlCpvContent = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    ivCpvDownloadView.setOnClickListener(null);
    ivCpvDownloadView = null;
    ivCpvDeleteView.setOnClickListener(null);
    ivCpvDeleteView = null;
  }
}
