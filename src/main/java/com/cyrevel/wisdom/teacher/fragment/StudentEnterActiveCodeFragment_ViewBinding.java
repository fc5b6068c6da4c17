/*
 * Fills StudentEnterActiveCodeFragment's three bound view fields from the inflated layout and
 * nulls them on unbind. A missing id or a view of the wrong type makes findRequiredViewAsType
 * fail, naming the field in its message.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class StudentEnterActiveCodeFragment_ViewBinding implements Unbinder {
  private StudentEnterActiveCodeFragment target;

  public StudentEnterActiveCodeFragment_ViewBinding(StudentEnterActiveCodeFragment target,
      View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.enterActiveCode = Utils.findRequiredViewAsType(source, R.id.enter_active_code, "field 'enterActiveCode'", EditText.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentEnterActiveCodeFragment target = this.target;
    // Clearing target first means a repeated unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.enterActiveCode = null;
    target.nextStep = null;
  }
}
