/*
 * Looks up the three list views of DownloadCameraFileActivity by id and assigns them to its
 * fields, then clears those fields on unbind.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.view.WzhSwipeRefreshLayout;

public class DownloadCameraFileActivity_ViewBinding implements Unbinder {
  public DownloadCameraFileActivity target;

  @UiThread
  public DownloadCameraFileActivity_ViewBinding(DownloadCameraFileActivity target) {
    // Without an explicit root view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadCameraFileActivity_ViewBinding(DownloadCameraFileActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", SwipeRecyclerView.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", WzhSwipeRefreshLayout.class);
    target.flList = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'flList'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadCameraFileActivity target = this.target;
    // A second unbind throws, because target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srlList = null;
    target.flList = null;
  }
}
