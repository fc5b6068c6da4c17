/*
 * Links ActivePopupActivity's picture and root layout fields to views by id and clears them on
 * unbind. The one-argument constructor searches the decor view, and each lookup fails if the id is
 * missing or has another type.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.ui.autolayout.AutoFrameLayout;

public class ActivePopupActivity_ViewBinding implements Unbinder {
  private ActivePopupActivity target;

  @UiThread
  public ActivePopupActivity_ViewBinding(ActivePopupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivePopupActivity_ViewBinding(ActivePopupActivity target, View source) {
    this.target = target;

    target.activePic = Utils.findRequiredViewAsType(source, R.id.active_pic, "field 'activePic'", SimpleDraweeView.class);
    target.rootView = Utils.findRequiredViewAsType(source, com.lornevik.fileselector.R.id.root_view, "field 'rootView'", AutoFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivePopupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.activePic = null;
    target.rootView = null;
  }
}
