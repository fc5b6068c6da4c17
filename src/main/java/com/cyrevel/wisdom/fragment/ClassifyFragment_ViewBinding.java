/*
 * Gives ClassifyFragment its flexbox view when the binding is built on the fragment's inflated
 * view, and takes it away on unbind. The two calls pair up once per binding.
 */
package com.cyrevel.wisdom.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.cyrevel.wisdom.zxxy.R;

/**
 * Binds flexboxLayout to the layout's lableViewGroup view, as AgeFragment does.
 */
public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // Throws with the name flexboxLayout if the view is missing or is not a FlexboxLayout.
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.lableViewGroup, "field 'flexboxLayout'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before the field is cleared.
    this.target = null;

    // Uses the local copy, since the field target was already nulled just before.
    target.flexboxLayout = null;
  }
}
