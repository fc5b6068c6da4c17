/*
 * Binds UserInfoEditFragment's four view fields. The constructor finds each required view by id
 * under the given root and casts it. unbind sets the fields back to null and clears the target, so
 * a second unbind throws IllegalStateException.
 */
package com.cyrevel.wisdom.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class UserInfoEditFragment_ViewBinding implements Unbinder {
  private UserInfoEditFragment target;

  public UserInfoEditFragment_ViewBinding(UserInfoEditFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has the wrong type, naming the field
    // in its message.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.modifyInfoEditText = Utils.findRequiredViewAsType(source, R.id.modify_info_edit_text, "field 'modifyInfoEditText'", EditText.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.titleName = null;
    target.modifyInfoEditText = null;
    target.confirmButton = null;
  }
}
