/*
 * Fills and clears the back arrow, grid and empty view fields of BrowseHistoryActivity. The
 * one-argument constructor searches the activity window's decor view. findRequiredViewAsType looks
 * up each id and casts the view to the given class. unbind nulls all three fields.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;

public class BrowseHistoryActivity_ViewBinding implements Unbinder {
  private BrowseHistoryActivity target;

  public BrowseHistoryActivity_ViewBinding(BrowseHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowseHistoryActivity_ViewBinding(BrowseHistoryActivity target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
  }

  @Override
  public void unbind() {
    BrowseHistoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
