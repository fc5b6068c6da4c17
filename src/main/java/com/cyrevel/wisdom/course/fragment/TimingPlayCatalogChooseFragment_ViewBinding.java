/*
 * Wires the fragment's back arrow, list, empty-state view and title to views found inside a given
 * root view, and later drops those references. The constructor must run before the fragment uses
 * these fields. unbind may run only once: it clears target, so a second call finds it null and
 * throws.
 */
package com.cyrevel.wisdom.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class TimingPlayCatalogChooseFragment_ViewBinding implements Unbinder {
  private TimingPlayCatalogChooseFragment target;

  @UiThread
  public TimingPlayCatalogChooseFragment_ViewBinding(TimingPlayCatalogChooseFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type,
    // so a layout that lacks any of these four views cannot bind.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingPlayCatalogChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.title = null;
  }
}
