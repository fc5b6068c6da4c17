/*
 * Connects the exchange fragment's four fields to their views and releases them. The constructor
 * finds the code and password EditTexts and the button and tips TextViews by id in source, failing
 * with the quoted field name if one is missing or of another type. unbind sets all four fields to
 * null and clears target, so calling it a second time throws IllegalStateException because target
 * is already null.
 */
package com.cyrevel.wisdom.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class StudentExchangeCodeFragment_ViewBinding implements Unbinder {
  private StudentExchangeCodeFragment target;

  @UiThread
  public StudentExchangeCodeFragment_ViewBinding(StudentExchangeCodeFragment target,
      View source) {
    this.target = target;

    target.enterCodeText = Utils.findRequiredViewAsType(source, R.id.enter_code_text, "field 'enterCodeText'", EditText.class);
    target.enterPasswordText = Utils.findRequiredViewAsType(source, R.id.enter_password_text, "field 'enterPasswordText'", EditText.class);
    target.exchangeButton = Utils.findRequiredViewAsType(source, R.id.exchange_button, "field 'exchangeButton'", TextView.class);
    target.exchangeTips = Utils.findRequiredViewAsType(source, R.id.exchange_tips, "field 'exchangeTips'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentExchangeCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterCodeText = null;
    target.enterPasswordText = null;
    target.exchangeButton = null;
    target.exchangeTips = null;
  }
}
