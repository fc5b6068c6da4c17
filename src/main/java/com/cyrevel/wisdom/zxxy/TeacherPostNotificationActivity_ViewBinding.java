/*
 * Binds the FrameLayout with the root_view id, taken from the R class of another package, into the
 * activity's rootView field, and clears that field again on unbind.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeacherPostNotificationActivity_ViewBinding implements Unbinder {
  private TeacherPostNotificationActivity target;

  @UiThread
  public TeacherPostNotificationActivity_ViewBinding(TeacherPostNotificationActivity target) {
    // With no source view given, the lookup runs over the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherPostNotificationActivity_ViewBinding(TeacherPostNotificationActivity target,
      View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, com.lornevik.fileselector.R.id.root_view, "field 'rootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TeacherPostNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
