/*
 * Binds the title and content inputs, cancel and save buttons, and two containers of an
 * oral-objective edit fragment's layout into that fragment's fields, then clears them again. The
 * constructor looks up each id in the source view and assigns it. unbind nulls the same fields,
 * after which this binding object cannot be reused.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.zxxy.R;

public class OralObjectiveEditFragment_ViewBinding implements Unbinder {
  private OralObjectiveEditFragment target;

  public OralObjectiveEditFragment_ViewBinding(OralObjectiveEditFragment target, View source) {
    this.target = target;

    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", TextView.class);
    // root_view is resolved through another package's R class, not this app's. Like every lookup
    // here, it throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, com.lornevik.fileselector.R.id.root_view, "field 'rootView'", AutoFrameLayout.class);
    target.centerView = Utils.findRequiredViewAsType(source, R.id.center_view, "field 'centerView'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    OralObjectiveEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTitle = null;
    target.editContent = null;
    target.cancelButton = null;
    target.saveButton = null;
    target.rootView = null;
    target.centerView = null;
  }
}
