/*
 * Fills the fragment's view fields from the inflated layout by id, and clears them again on
 * unbind. Each lookup is required, so a missing or wrongly typed view fails when the constructor
 * runs, with the quoted field name in the error. The constructor is meant for the UI thread and
 * must run after the layout is inflated.
 */
package com.cyrevel.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.zxxy.R;

public class STRecordsStudentRecordsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null marks the bindings as cleared.
   */
  private STRecordsStudentRecordsFragment target;

  @UiThread
  public STRecordsStudentRecordsFragment_ViewBinding(STRecordsStudentRecordsFragment target,
      View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.title, "field 'title'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.disciplineName = Utils.findRequiredViewAsType(source, R.id.discipline_name, "field 'disciplineName'", TextView.class);
    target.selectDisciplineView = Utils.findRequiredViewAsType(source, R.id.select_discipline_view, "field 'selectDisciplineView'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    STRecordsStudentRecordsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the fragment from holding views after its layout has been released.
    target.backArrow = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.title = null;
    target.leftText = null;
    target.centerText = null;
    target.rightText = null;
    target.disciplineName = null;
    target.selectDisciplineView = null;
  }
}
