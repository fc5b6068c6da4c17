/*
 * Connects the dialog's confirm button field to the view with that id, found in the dialog
 * window's decor view, and clears it in unbind. A second unbind call throws IllegalStateException.
 */
package com.cyrevel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class PaidResourceDialog_ViewBinding implements Unbinder {
  private PaidResourceDialog target;

  @UiThread
  public PaidResourceDialog_ViewBinding(PaidResourceDialog target) {
    // The decor view is the search root, so the dialog's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaidResourceDialog_ViewBinding(PaidResourceDialog target, View source) {
    this.target = target;

    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidResourceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmButton = null;
  }
}
