/*
 * Binds StudentClassFragment's six tab fields. The constructor looks up each id in the root view
 * and casts it, throwing if a view is missing or of another type, and unbind nulls every field.
 * StudentClassFragment's initViews recolors the tabs through these fields, so binding must happen
 * before it runs.
 */
package com.cyrevel.wisdom.student.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class StudentClassFragment_ViewBinding implements Unbinder {
  private StudentClassFragment target;

  @UiThread
  public StudentClassFragment_ViewBinding(StudentClassFragment target, View source) {
    this.target = target;

    target.classDynamicImage = Utils.findRequiredViewAsType(source, R.id.class_dynamic_image, "field 'classDynamicImage'", ImageView.class);
    target.classDynamicText = Utils.findRequiredViewAsType(source, R.id.class_dynamic_text, "field 'classDynamicText'", TextView.class);
    target.classDynamicView = Utils.findRequiredViewAsType(source, R.id.class_dynamic_view, "field 'classDynamicView'", AutoRelativeLayout.class);
    target.juniorPartnerImage = Utils.findRequiredViewAsType(source, R.id.junior_partner_image, "field 'juniorPartnerImage'", ImageView.class);
    target.juniorPartnerText = Utils.findRequiredViewAsType(source, R.id.junior_partner_text, "field 'juniorPartnerText'", TextView.class);
    target.juniorPartnerView = Utils.findRequiredViewAsType(source, R.id.junior_partner_view, "field 'juniorPartnerView'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudentClassFragment target = this.target;
    // The target reference is dropped before the fields are cleared, so a second unbind fails with
    // this exception instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classDynamicImage = null;
    target.classDynamicText = null;
    target.classDynamicView = null;
    target.juniorPartnerImage = null;
    target.juniorPartnerText = null;
    target.juniorPartnerView = null;
  }
}
