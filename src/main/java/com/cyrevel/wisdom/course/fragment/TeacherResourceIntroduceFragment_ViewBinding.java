/*
 * Binds the views of TeacherResourceIntroduceFragment by id. The constructor finds each of the
 * eight views in the inflated source view and assigns it to the matching fragment field, and
 * unbind sets those fields back to null.
 */
package com.cyrevel.wisdom.course.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

/**
 * Provide views to a {@link TeacherResourceIntroduceFragment}
 */
public class TeacherResourceIntroduceFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and a null value marks the bindings as already cleared.
   */
  private TeacherResourceIntroduceFragment target;

  public TeacherResourceIntroduceFragment_ViewBinding(TeacherResourceIntroduceFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the source
    // view or the view has the wrong type.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandTextView'", TextView.class);
    target.resourceIcon= Utils.findRequiredViewAsType(source, R.id.resource_icon, "field 'resourceIcon'", SimpleDraweeView.class);
    target.resourceName= Utils.findRequiredViewAsType(source, R.id.resource_name, "field 'resourceName'", TextView.class);
    target.resourceLabel = Utils.findRequiredViewAsType(source, R.id.resource_label, "field 'resourceLabel'", TextView.class);
    target.downLoadText = Utils.findRequiredViewAsType(source, R.id.download_text, "field 'downLoadText'", TextView.class);
    target.collectImage = Utils.findRequiredViewAsType(source, R.id.collect_image, "field 'collectImage'", ImageView.class);
    target.collectView = Utils.findRequiredViewAsType(source, R.id.collect_view, "field 'collectView'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    TeacherResourceIntroduceFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer keeps the fragment
    // reachable.
    this.target = null;

    target.backArrow = null;
    target.expandTextView = null;
    target.resourceIcon = null;
    target.resourceName = null;
    target.resourceLabel = null;
    target.downLoadText = null;
    target.collectImage = null;
    target.collectView = null;
  }
}
