/*
 * Binds the back arrow, topic recycler view and empty view of STRecordsClassStatisticFragment from
 * a source view by id, and sets them back to null on unbind. Each lookup throws if its id is
 * absent from the layout.
 */
package com.cyrevel.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class STRecordsClassStatisticFragment_ViewBinding implements Unbinder {
  private STRecordsClassStatisticFragment target;

  public STRecordsClassStatisticFragment_ViewBinding(STRecordsClassStatisticFragment target,
      View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
  }

  @Override
  public void unbind() {
    STRecordsClassStatisticFragment target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
