/*
 * Binds the settings activity's eight view fields to views in its layout by id and clears them on
 * unbind. Each lookup checks that the view exists and has the field's type, and fails with an
 * exception naming the field. The logOutButton field is bound to id tv_quit, the id onViewClick
 * switches on.
 */
package com.cyrevel.wisdom.zxxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a second unbind call finds null and throws.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so it finds the views only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.action_bar_title = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    target.bfView = Utils.findRequiredViewAsType(source, R.id.bfView, "field 'bfView'", RelativeLayout.class);
    target.ysView = Utils.findRequiredViewAsType(source, R.id.ysView, "field 'ysView'", RelativeLayout.class);
    target.re_cancel = Utils.findRequiredViewAsType(source, R.id.re_cancel, "field 're_cancel'", RelativeLayout.class);
    target.yjView = Utils.findRequiredViewAsType(source, R.id.yjView, "field 'yjView'", RelativeLayout.class);
    target.logOutButton = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'logOutButton'", TextView.class);
    target.vLab = Utils.findRequiredViewAsType(source, R.id.vLab, "field 'vLab'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.action_bar_title = null;
    target.bfView = null;
    target.ysView = null;
    target.re_cancel = null;
    target.yjView = null;
    target.logOutButton = null;
    target.vLab = null;
  }
}
