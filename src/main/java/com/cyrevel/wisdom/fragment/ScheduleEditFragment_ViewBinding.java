/*
 * Binds the six view fields of ScheduleEditFragment to views in the given layout and clears them
 * on unbind. Each lookup fails at once if its id is missing or the view has another type, so the
 * layout must contain all six. unbind throws if it is called a second time.
 */
package com.cyrevel.wisdom.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tpns.R;

public class ScheduleEditFragment_ViewBinding implements Unbinder {
  private ScheduleEditFragment target;

  public ScheduleEditFragment_ViewBinding(ScheduleEditFragment target, View source) {
    this.target = target;

    // The title id is resolved from com.example.tpns.R, the class imported here. The remaining ids
    // use the fully qualified com.cyrevel.wisdom.zxxy.R.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.timeChosen = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.time_chosen, "field 'timeChosen'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.course_name, "field 'courseName'", EditText.class);
    target.colorGroup = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.color_group, "field 'colorGroup'", RadioGroup.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.cancel_button, "field 'cancelButton'", Button.class);
    target.saveButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.save_button, "field 'saveButton'", Button.class);
  }

  @Override
  public void unbind() {
    ScheduleEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    target.title = null;
    target.timeChosen = null;
    target.courseName = null;
    target.colorGroup = null;
    target.cancelButton = null;
    target.saveButton = null;
  }
}
