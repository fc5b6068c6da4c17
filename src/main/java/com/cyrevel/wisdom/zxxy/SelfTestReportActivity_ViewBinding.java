/*
 * Connects the report activity's view fields to views in its layout. The constructor looks each
 * one up by id in the source view and casts it to the field type, and unbind clears them again. A
 * missing view or a wrong type makes the lookup fail with an exception naming the field, so
 * binding must follow setContentView.
 */
package com.cyrevel.wisdom.zxxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelfTestReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private SelfTestReportActivity target;

  public SelfTestReportActivity_ViewBinding(SelfTestReportActivity target) {
    // Searches from the window's decor view, which holds the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SelfTestReportActivity_ViewBinding(SelfTestReportActivity target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'backArrow'", ImageView.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date_button, "field 'selectDate'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfTestReportActivity target = this.target;
    // Unbinding twice throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.selectDate = null;
    target.leftText = null;
    target.leftTitle = null;
    target.centerText = null;
    target.centerTitle = null;
    target.rightText = null;
    target.rightTitle = null;
    target.title = null;
  }
}
