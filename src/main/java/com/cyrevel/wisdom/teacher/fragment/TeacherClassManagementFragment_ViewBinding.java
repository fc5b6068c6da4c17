/*
 * Looks up the fragment's list, refresh layout and two buttons by view id, assigns them to its
 * fields, and clears them again on unbind. Each lookup is required, so the constructor fails if an
 * id is missing or its view has another type. unbind may run only once: a second call throws
 * IllegalStateException because target has already been nulled.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherClassManagementFragment_ViewBinding implements Unbinder {
  private TeacherClassManagementFragment target;

  @UiThread
  public TeacherClassManagementFragment_ViewBinding(TeacherClassManagementFragment target,
      View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or mistyped view can be traced to
    // the field it was meant for.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.joinClassButton = Utils.findRequiredViewAsType(source, R.id.join_class_button, "field 'joinClassButton'", TextView.class);
    target.createClassButton = Utils.findRequiredViewAsType(source, R.id.create_class_button, "field 'createClassButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherClassManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.joinClassButton = null;
    target.createClassButton = null;
  }
}
