/*
 * Binds the six views of ChooseRoleActivity by id and clears them again. The one-argument
 * constructor uses the activity window's decor view as the root and passes it to the two-argument
 * one. That constructor looks up each id under the root and assigns it to the matching field.
 * ButterKnife's findRequiredViewAsType fails when a view is missing or of another type, naming the
 * field in its message. unbind drops the target first, so a second call throws. It then nulls
 * every view field, so the activity no longer holds the views.
 */
package com.cyrevel.wisdom.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class ChooseRoleActivity_ViewBinding implements Unbinder {
  private ChooseRoleActivity target;

  @UiThread
  public ChooseRoleActivity_ViewBinding(ChooseRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRoleActivity_ViewBinding(ChooseRoleActivity target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.chooseStudentView = Utils.findRequiredViewAsType(source, R.id.choose_student_view, "field 'chooseStudentView'", AutoRelativeLayout.class);
    target.chooseTeacherView = Utils.findRequiredViewAsType(source, R.id.choose_teacher_view, "field 'chooseTeacherView'", AutoRelativeLayout.class);
    target.studentChooseSign = Utils.findRequiredViewAsType(source, R.id.student_choose_sign, "field 'studentChooseSign'", ImageView.class);
    target.teacherChooseSign = Utils.findRequiredViewAsType(source, R.id.teacher_choose_sign, "field 'teacherChooseSign'", ImageView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.chooseStudentView = null;
    target.chooseTeacherView = null;
    target.studentChooseSign = null;
    target.teacherChooseSign = null;
    target.confirmButton = null;
  }
}
