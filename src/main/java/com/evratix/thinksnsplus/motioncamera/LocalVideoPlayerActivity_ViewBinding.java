/*
 * Binds the video player activity's layout views into its fields and forwards taps on the play
 * button to the activity's onClick. unbind releases them. The binding keeps the target and the
 * play button so that unbind can clear the fields and detach the click listener.
 */
package com.evratix.thinksnsplus.motioncamera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.R;

public class LocalVideoPlayerActivity_ViewBinding implements Unbinder {
  public LocalVideoPlayerActivity target;

  /**
   * Holds the play button so that unbind can remove its click listener after the target's fields
   * are cleared.
   */
  public View view7f090047;

  @UiThread
  public LocalVideoPlayerActivity_ViewBinding(LocalVideoPlayerActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalVideoPlayerActivity_ViewBinding(final LocalVideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if an id is missing or has the wrong view type.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'mSurfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.action_play, "field 'mIvPlayView' and method 'onClick'");
    target.mIvPlayView = Utils.castView(view, R.id.action_play, "field 'mIvPlayView'", ImageView.class);
    view7f090047 = view;
    // The debouncing listener filters out rapid repeated taps before it forwards one to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimeBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mTimeBar'", SeekBar.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoPlayerActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mIvPlayView = null;
    target.mTimeBar = null;
    target.mTimeView = null;

    // Removing the listener drops the anonymous listener's reference to the old target.
    view7f090047.setOnClickListener(null);
    view7f090047 = null;
  }
}
