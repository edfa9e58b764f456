/*
 * Butter Knife binding for SelectCircleFragment: it looks up rv_topic_list in the root view and
 * stores it as a RecyclerView in mRvTopicList, failing if the view is missing. unbind clears the
 * field and throws if called a second time.
 */
package com.evratix.thinksnsplus.modules.circle.select;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.R;

public class SelectCircleFragment_ViewBinding implements Unbinder {
  public SelectCircleFragment target;

  @UiThread
  public SelectCircleFragment_ViewBinding(SelectCircleFragment target, View source) {
    this.target = target;

    target.mRvTopicList = Utils.findRequiredViewAsType(source, R.id.rv_topic_list, "field 'mRvTopicList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the "already cleared" check.
    this.target = null;

    target.mRvTopicList = null;
  }
}
