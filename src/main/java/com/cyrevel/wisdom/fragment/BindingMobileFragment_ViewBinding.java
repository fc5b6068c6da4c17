/*
 * ButterKnife view binding for BindingMobileFragment. The constructor looks up each required view
 * by id in the inflated layout and casts it into the fragment's matching field. unbind clears
 * those fields again.
 */
package com.cyrevel.wisdom.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class BindingMobileFragment_ViewBinding implements Unbinder {
  private BindingMobileFragment target;

  public BindingMobileFragment_ViewBinding(BindingMobileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change that drops any of these views fails at bind time.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.identifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.identify_code_edit_text, "field 'identifyCodeEditText'", EditText.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", TextView.class);
    target.sendIdentifyCode = Utils.findRequiredViewAsType(source, R.id.send_identify_code, "field 'sendIdentifyCode'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edit_text, "field 'mobileEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    BindingMobileFragment target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.identifyCodeEditText = null;
    target.confirmButton = null;
    target.sendIdentifyCode = null;
    target.title = null;
    target.mobileEditText = null;
  }
}
