/*
 * Fills the back arrow, the ten tab labels and both lists of StudentSTBookChooseFragment by id
 * from its inflated layout, and unbind clears those thirteen fields again. The fragment reads
 * these fields in initViews and bindClick, so this binding has to finish before those run.
 */
package com.cyrevel.wisdom.student.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class StudentSTBookChooseFragment_ViewBinding implements Unbinder {
  private StudentSTBookChooseFragment target;

  /**
   * Any id missing from source, or bound to a view of another class, makes the lookup throw with
   * the quoted field name in its message; mine_chosen_book and grade_1 to grade_9 are the same ids
   * that onViewClick switches on.
   */
  public StudentSTBookChooseFragment_ViewBinding(StudentSTBookChooseFragment target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.mineChosen = Utils.findRequiredViewAsType(source, R.id.mine_chosen_book, "field 'mineChosen'", TextView.class);
    target.grade1 = Utils.findRequiredViewAsType(source, R.id.grade_1, "field 'grade1'", TextView.class);
    target.grade2 = Utils.findRequiredViewAsType(source, R.id.grade_2, "field 'grade2'", TextView.class);
    target.grade3 = Utils.findRequiredViewAsType(source, R.id.grade_3, "field 'grade3'", TextView.class);
    target.grade4 = Utils.findRequiredViewAsType(source, R.id.grade_4, "field 'grade4'", TextView.class);
    target.grade5 = Utils.findRequiredViewAsType(source, R.id.grade_5, "field 'grade5'", TextView.class);
    target.grade6 = Utils.findRequiredViewAsType(source, R.id.grade_6, "field 'grade6'", TextView.class);
    target.grade7 = Utils.findRequiredViewAsType(source, R.id.grade_7, "field 'grade7'", TextView.class);
    target.grade8 = Utils.findRequiredViewAsType(source, R.id.grade_8, "field 'grade8'", TextView.class);
    target.grade9 = Utils.findRequiredViewAsType(source, R.id.grade_9, "field 'grade9'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.disciplineRecyclerView = Utils.findRequiredViewAsType(source, R.id.discipline_recycler_view, "field 'disciplineRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a second unbind call throw instead of running twice,
    // and nulling the fields lets the fragment release its destroyed views.
    StudentSTBookChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.mineChosen = null;
    target.grade1 = null;
    target.grade2 = null;
    target.grade3 = null;
    target.grade4 = null;
    target.grade5 = null;
    target.grade6 = null;
    target.grade7 = null;
    target.grade8 = null;
    target.grade9 = null;
    target.recyclerView = null;
    target.disciplineRecyclerView = null;
  }
}
