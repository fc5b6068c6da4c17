/*
 * Links ActiveCenterActivity's three view fields to views in its layout by id and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * fails if the id is absent or holds another view type, so the layout must contain all three.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;

public class ActiveCenterActivity_ViewBinding implements Unbinder {
  private ActiveCenterActivity target;

  @UiThread
  public ActiveCenterActivity_ViewBinding(ActiveCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveCenterActivity_ViewBinding(ActiveCenterActivity target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveCenterActivity target = this.target;
    // unbind works only once; target is nulled before the fields, so a second call throws instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
