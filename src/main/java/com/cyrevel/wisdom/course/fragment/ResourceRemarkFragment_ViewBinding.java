/*
 * Fills the five view fields of ResourceRemarkFragment from the inflated layout by ID, which is
 * why those fields are package-visible rather than private. Each lookup goes through
 * findRequiredViewAsType, so a missing view, or one of another type, stops construction with an
 * error naming the field. unbind sets all five fields and the stored target back to null, and the
 * null check on target turns a second unbind into an IllegalStateException.
 */
package com.cyrevel.wisdom.course.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.zxxy.R;

public class ResourceRemarkFragment_ViewBinding implements Unbinder {
  private ResourceRemarkFragment target;

  public ResourceRemarkFragment_ViewBinding(ResourceRemarkFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.fineRecyclerView = Utils.findRequiredViewAsType(source, R.id.fine_recycler_view, "field 'fineRecyclerView'", RecyclerView.class);
    target.fineRemarkView = Utils.findRequiredViewAsType(source, R.id.fine_remark_view, "field 'fineRemarkView'", AutoLinearLayout.class);
    target.newRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_recycler_view, "field 'newRecyclerView'", RecyclerView.class);
    target.newRemarkView = Utils.findRequiredViewAsType(source, R.id.new_remark_view, "field 'newRemarkView'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    ResourceRemarkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.fineRecyclerView = null;
    target.fineRemarkView = null;
    target.newRecyclerView = null;
    target.newRemarkView = null;
  }
}
