/*
 * Binds the age fragment's flexbox container to the layout view with id lableViewGroup and nulls
 * it on unbind. Binding fails if that view is missing or has another type, and a second unbind
 * throws.
 */
package com.cyrevel.wisdom.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.cyrevel.wisdom.zxxy.R;

public class AgeFragment_ViewBinding implements Unbinder {
  private AgeFragment target;

  public AgeFragment_ViewBinding(AgeFragment target, View source) {
    this.target = target;

    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.lableViewGroup, "field 'flexboxLayout'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    AgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexboxLayout = null;
  }
}
