/*
 * Looks up the four views of ResourceCollectionFragment by ID in the inflated layout and stores
 * them in the fragment's package-visible fields, which is why those fields are not private.
 * findRequiredViewAsType stops construction with an error naming the field when a view is missing
 * or has another type. unbind clears the same fields and the stored target, so a second unbind
 * throws IllegalStateException rather than running twice.
 */
package com.cyrevel.wisdom.course.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class ResourceCollectionFragment_ViewBinding implements Unbinder {
  private ResourceCollectionFragment target;

  public ResourceCollectionFragment_ViewBinding(ResourceCollectionFragment target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.resource_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
  }

  @Override
  public void unbind() {
    ResourceCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
