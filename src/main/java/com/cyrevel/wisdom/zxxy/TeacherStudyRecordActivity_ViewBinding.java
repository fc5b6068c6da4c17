/*
 * Wires the five views of the study-record screen into the activity's fields by id and type, and
 * nulls them all on unbind.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeacherStudyRecordActivity_ViewBinding implements Unbinder {
  private TeacherStudyRecordActivity target;

  @UiThread
  public TeacherStudyRecordActivity_ViewBinding(TeacherStudyRecordActivity target) {
    // The decor view covers the whole window, so every id is looked up in the content set by
    // setContentView before ButterKnife.bind is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherStudyRecordActivity_ViewBinding(TeacherStudyRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view is of another type.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date_button, "field 'selectDate'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.checkStudent = Utils.findRequiredViewAsType(source, R.id.check_student, "field 'checkStudent'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherStudyRecordActivity target = this.target;
    // A second unbind throws, since target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.selectDate = null;
    target.title = null;
    target.recyclerView = null;
    target.checkStudent = null;
  }
}
