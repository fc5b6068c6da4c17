/*
 * Finds each of the fragment's annotated view fields by id in the inflated layout and assigns it,
 * then sets them all to null again on unbind.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class MineCMNumberManagementFragment_ViewBinding implements Unbinder {
  private MineCMNumberManagementFragment target;

  public MineCMNumberManagementFragment_ViewBinding(MineCMNumberManagementFragment target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.titleClassName = Utils.findRequiredViewAsType(source, R.id.title_class_name, "field 'titleClassName'", TextView.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.edit_button, "field 'editButton'", TextView.class);
    target.allowSwitch = Utils.findRequiredViewAsType(source, R.id.allow_switch, "field 'allowSwitch'", Switch.class);
    target.teaRecyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_recycler_view, "field 'teaRecyclerView'", RecyclerView.class);
    target.stuRecyclerView = Utils.findRequiredViewAsType(source, R.id.student_recycler_view, "field 'stuRecyclerView'", RecyclerView.class);
    target.inviteView = Utils.findRequiredViewAsType(source, R.id.invite_view, "field 'inviteView'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineCMNumberManagementFragment target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the view fields to null keeps the fragment from holding onto views of a layout that
    // has been torn down.
    target.backArrow = null;
    target.titleClassName = null;
    target.editButton = null;
    target.allowSwitch = null;
    target.teaRecyclerView = null;
    target.stuRecyclerView = null;
    target.inviteView = null;
  }
}
