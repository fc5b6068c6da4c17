/*
 * Binds the views of a HomeworkReportActivity layout into the activity's annotated fields and
 * clears them again on unbind. Each lookup goes by id under a root view and checks the view's
 * class. No click listeners are set here; the activity wires its own clicks in bindClick after
 * binding.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoLinearLayout;

public class HomeworkReportActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets this to null so that a repeated unbind can be detected.
   */
  private HomeworkReportActivity target;

  @UiThread
  public HomeworkReportActivity_ViewBinding(HomeworkReportActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkReportActivity_ViewBinding(HomeworkReportActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another class. A mismatched
    // layout therefore fails here, and the message names the field from the description string.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backArrow'", ImageView.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date_button, "field 'selectDate'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.starView, "field 'starView'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkReportActivity target = this.target;
    // Calling unbind twice throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds these views after unbinding. Any later
    // use of them finds null.
    target.backArrow = null;
    target.selectDate = null;
    target.leftText = null;
    target.leftTitle = null;
    target.centerText = null;
    target.centerTitle = null;
    target.rightText = null;
    target.rightTitle = null;
    target.title = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.starView = null;
  }
}
