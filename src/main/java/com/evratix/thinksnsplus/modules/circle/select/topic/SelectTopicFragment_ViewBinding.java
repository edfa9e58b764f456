/*
 * Butter Knife binding for SelectTopicFragment: it looks up topic_title as a TextView and
 * tagLayout as a TagFlowLayout in the root view and stores them in the matching fields, failing if
 * either is missing. unbind clears both fields and throws if called a second time.
 */
package com.evratix.thinksnsplus.modules.circle.select.topic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectTopicFragment_ViewBinding implements Unbinder {
  public SelectTopicFragment target;

  @UiThread
  public SelectTopicFragment_ViewBinding(SelectTopicFragment target, View source) {
    this.target = target;

    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the "already cleared" check.
    this.target = null;

    target.topicTitle = null;
    target.tagLayout = null;
  }
}
