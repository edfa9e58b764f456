/*
 * Puts the toolbar and list views of CamSettingsActivity into its fields and clears them again.
 * ButterKnife.bind in onCreate returns an instance of it, which the activity keeps as its
 * Unbinder.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.R;

public class CamSettingsActivity_ViewBinding implements Unbinder {
  public CamSettingsActivity target;

  @UiThread
  public CamSettingsActivity_ViewBinding(CamSettingsActivity target) {
    // The window's decor view is used as the root, so both ids are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CamSettingsActivity_ViewBinding(CamSettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'mRlvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CamSettingsActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRlvList = null;
  }
}
