/*
 * Fills StudentHeadLogoView's image and name fields with views found under a source view, and
 * nulls them again on unbind. The one-argument constructor uses the target itself as the source.
 */
package com.cyrevel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.wisdom.zxxy.R;

/**
 * ButterKnife binding of StudentHeadLogoView's crown, photo and name.
 */
public class StudentHeadLogoView_ViewBinding implements Unbinder {
  private StudentHeadLogoView target;

  @UiThread
  public StudentHeadLogoView_ViewBinding(StudentHeadLogoView target) {
    this(target, target);
  }

  @UiThread
  public StudentHeadLogoView_ViewBinding(StudentHeadLogoView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type. The quoted
    // field description appears in that error message.
    target.crownImage = Utils.findRequiredViewAsType(source, R.id.crown_image, "field 'crownImage'", SimpleDraweeView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", SimpleDraweeView.class);
    target.studnetName = Utils.findRequiredViewAsType(source, R.id.studnet_name, "field 'studnetName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentHeadLogoView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crownImage = null;
    target.userPhoto = null;
    target.studnetName = null;
  }
}
