/*
 * ButterKnife binding for BigImgActivity: the constructor looks up the pager and the spinner by id
 * under the given root and assigns them to the activity, and unbind nulls them again. The
 * one-argument form searches the whole window, while BaseActivity binds with its content view as
 * the root. A missing or mistyped view makes findRequiredViewAsType throw.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.view.WzhBigImgViewpager;

public class BigImgActivity_ViewBinding implements Unbinder {
  public BigImgActivity target;

  @UiThread
  public BigImgActivity_ViewBinding(BigImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigImgActivity_ViewBinding(BigImgActivity target, View source) {
    this.target = target;

    target.vpBiImg = Utils.findRequiredViewAsType(source, R.id.vp_bi_img, "field 'vpBiImg'", WzhBigImgViewpager.class);
    target.pbBiImg = Utils.findRequiredViewAsType(source, R.id.pb_bi_img, "field 'pbBiImg'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImgActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBiImg = null;
    target.pbBiImg = null;
  }
}
