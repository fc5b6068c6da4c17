/*
 * Wires the fragment's two view fields to views found by id under the given root, and clears them
 * again on unbind. The constructor fails if either view is missing or has the wrong type.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherCheckTaskStatisticFragment_ViewBinding implements Unbinder {
  private TeacherCheckTaskStatisticFragment target;

  public TeacherCheckTaskStatisticFragment_ViewBinding(TeacherCheckTaskStatisticFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topic_correct_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
  }

  @Override
  public void unbind() {
    TeacherCheckTaskStatisticFragment target = this.target;
    // unbind works once: it drops target and throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
