/*
 * Fills SchoolChooseFragment's four bound view fields from the inflated layout and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, which fails with the quoted field name
 * in its message if the id is missing or the view has another type.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class SchoolChooseFragment_ViewBinding implements Unbinder {
  private SchoolChooseFragment target;

  public SchoolChooseFragment_ViewBinding(SchoolChooseFragment target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.school_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycle_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.skip_button, "field 'skipButton'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolChooseFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.skipButton = null;
  }
}
