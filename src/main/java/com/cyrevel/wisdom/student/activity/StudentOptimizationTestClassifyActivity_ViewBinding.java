/*
 * Fills the classify activity's four view fields by id from a source view and clears them on
 * unbind. No listeners are attached here, because the activity sets them itself in bindClicks.
 */
package com.cyrevel.wisdom.student.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class StudentOptimizationTestClassifyActivity_ViewBinding implements Unbinder {
  private StudentOptimizationTestClassifyActivity target;

  public StudentOptimizationTestClassifyActivity_ViewBinding(
      StudentOptimizationTestClassifyActivity target) {
    // Uses the decor view, so this only finds the views once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public StudentOptimizationTestClassifyActivity_ViewBinding(
      StudentOptimizationTestClassifyActivity target, View source) {
    this.target = target;

    // Throws at bind time if any of these ids is missing or its view is not the stated type.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.highWrongTestView = Utils.findRequiredViewAsType(source, R.id.high_wrong_test_view, "field 'highWrongTestView'", AutoRelativeLayout.class);
    target.simulateRealTestView = Utils.findRequiredViewAsType(source, R.id.simulate_real_test_view, "field 'simulateRealTestView'", AutoRelativeLayout.class);
    target.specialTestView = Utils.findRequiredViewAsType(source, R.id.special_test_view, "field 'specialTestView'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudentOptimizationTestClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind throws instead of running twice.
    this.target = null;

    target.backArrow = null;
    target.highWrongTestView = null;
    target.simulateRealTestView = null;
    target.specialTestView = null;
  }
}
