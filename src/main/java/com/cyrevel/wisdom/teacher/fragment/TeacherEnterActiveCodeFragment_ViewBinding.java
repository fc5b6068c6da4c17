/*
 * Looks up the back arrow, code field, next-step button and subject grid by view id, assigns them
 * to the fragment's fields, and unbind sets them back to null. Each lookup is required, so the
 * constructor fails if an id is absent or its view has another type.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class TeacherEnterActiveCodeFragment_ViewBinding implements Unbinder {
  private TeacherEnterActiveCodeFragment target;

  @UiThread
  public TeacherEnterActiveCodeFragment_ViewBinding(TeacherEnterActiveCodeFragment target,
      View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.enterActiveCode = Utils.findRequiredViewAsType(source, R.id.enter_active_code, "field 'enterActiveCode'", EditText.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_choose_discipline_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherEnterActiveCodeFragment target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.enterActiveCode = null;
    target.nextStep = null;
    target.recyclerView = null;
  }
}
