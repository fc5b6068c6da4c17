/*
 * Binds the five views the fragment declares with BindView to their ids in the inflated layout,
 * and clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails if the id
 * is missing or the view has another type.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class GradeClassDisciplineChooseFragment_ViewBinding implements Unbinder {
  private GradeClassDisciplineChooseFragment target;

  @UiThread
  public GradeClassDisciplineChooseFragment_ViewBinding(GradeClassDisciplineChooseFragment target,
      View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.gradeRecyclerView = Utils.findRequiredViewAsType(source, R.id.grade_recycler_view, "field 'gradeRecyclerView'", RecyclerView.class);
    target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'classRecyclerView'", RecyclerView.class);
    target.disciplineRecyclerView = Utils.findRequiredViewAsType(source, R.id.discipline_recycler_view, "field 'disciplineRecyclerView'", RecyclerView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", TextView.class);
  }

  @Override
  public void unbind() {
    GradeClassDisciplineChooseFragment target = this.target;
    // unbind may run only once per binding; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.backArrow = null;
    target.gradeRecyclerView = null;
    target.classRecyclerView = null;
    target.disciplineRecyclerView = null;
    target.confirmButton = null;
  }
}
