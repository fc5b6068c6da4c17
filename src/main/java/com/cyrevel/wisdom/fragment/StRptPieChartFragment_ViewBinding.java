/*
 * Wires the pie chart fragment's chart and title fields to views in the inflated layout by id, and
 * sets the fields back to null on unbind. Utils.findRequiredViewAsType throws if either view is
 * missing or has another type.
 */
package com.cyrevel.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

import lecho.lib.hellocharts.view.PieChartView;

public class StRptPieChartFragment_ViewBinding implements Unbinder {
  private StRptPieChartFragment target;

  @UiThread
  public StRptPieChartFragment_ViewBinding(StRptPieChartFragment target, View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChartView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StRptPieChartFragment target = this.target;
    // target is cleared before the fields, so a second call to unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.title = null;
  }
}
