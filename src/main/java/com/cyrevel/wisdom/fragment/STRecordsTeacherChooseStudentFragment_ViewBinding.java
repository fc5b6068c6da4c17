/*
 * Binds the view fields of STRecordsTeacherChooseStudentFragment to views in the inflated layout,
 * then clears them again. The constructor looks up each id in source and casts the view, and fails
 * if a view is missing or has another type. unbind sets every field to null and may be called only
 * once.
 */
package com.cyrevel.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.zxxy.R;

public class STRecordsTeacherChooseStudentFragment_ViewBinding implements Unbinder {
  private STRecordsTeacherChooseStudentFragment target;

  public STRecordsTeacherChooseStudentFragment_ViewBinding(STRecordsTeacherChooseStudentFragment target,
      View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'classRecyclerView'", RecyclerView.class);
    target.studentRecyclerView = Utils.findRequiredViewAsType(source, R.id.student_recycler_view, "field 'studentRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.topicPreviewButton = Utils.findRequiredViewAsType(source, R.id.topic_preview_button, "field 'topicPreviewButton'", TextView.class);
    target.checkStatisticButton = Utils.findRequiredViewAsType(source, R.id.check_statistic_button, "field 'checkStatisticButton'", TextView.class);
    target.microPracticeView = Utils.findRequiredViewAsType(source, R.id.micro_practice_view, "field 'microPracticeView'", AutoLinearLayout.class);
    // The title id comes from com.example.tpns.R, while the other ids use the imported
    // com.cyrevel.wisdom.zxxy.R.
    target.title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    STRecordsTeacherChooseStudentFragment target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.classRecyclerView = null;
    target.studentRecyclerView = null;
    target.emptyView = null;
    target.topicPreviewButton = null;
    target.checkStatisticButton = null;
    target.microPracticeView = null;
    target.title = null;
  }
}
