/*
 * Assigns the four bound view fields of StudentClassDynamicFragment by looking up each id in the
 * inflated root view, and sets them back to null on unbind. findRequiredViewAsType throws when an
 * id is missing or its view has another type, so the layout must contain all four.
 */
package com.cyrevel.wisdom.student.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.wisdom.zxxy.R;

public class StudentClassDynamicFragment_ViewBinding implements Unbinder {
  private StudentClassDynamicFragment target;

  @UiThread
  public StudentClassDynamicFragment_ViewBinding(StudentClassDynamicFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topicTip = Utils.findRequiredViewAsType(source, R.id.topic_tip, "field 'topicTip'", TextView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
  }

  @Override
  public void unbind() {
    StudentClassDynamicFragment target = this.target;
    // unbind works once: the target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.topicTip = null;
    target.audioView = null;
  }
}
