/*
 * Wires the password fragment's back arrow, its three password inputs, the confirm button and the
 * title text to their views in the inflated layout, and nulls them on unbind. Each lookup fails at
 * bind time if the id is missing or the view has another type, so onCreateView can use the fields
 * right after binding.
 */
package com.cyrevel.wisdom.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class AlterPasswordFragment_ViewBinding implements Unbinder {
  private AlterPasswordFragment target;

  public AlterPasswordFragment_ViewBinding(AlterPasswordFragment target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.oldPsdEditText = Utils.findRequiredViewAsType(source, R.id.old_psd_edit_text, "field 'oldPsdEditText'", EditText.class);
    target.newPsdEditText = Utils.findRequiredViewAsType(source, R.id.new_psd_edit_text, "field 'newPsdEditText'", EditText.class);
    target.newPasswordAgText = Utils.findRequiredViewAsType(source, R.id.new_password_ag_text, "field 'newPasswordAgText'", EditText.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", TextView.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'actionBarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AlterPasswordFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.oldPsdEditText = null;
    target.newPsdEditText = null;
    target.newPasswordAgText = null;
    target.confirmButton = null;
    target.actionBarTitle = null;
  }
}
