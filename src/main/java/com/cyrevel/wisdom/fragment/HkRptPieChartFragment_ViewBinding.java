/*
 * Connects the pie chart fragment to its inflated layout: the constructor finds the required
 * pie_chart view and stores it in the fragment's field, and unbind clears that field and the
 * stored target, so a second unbind throws.
 */
package com.cyrevel.wisdom.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

import lecho.lib.hellocharts.view.PieChartView;

public class HkRptPieChartFragment_ViewBinding implements Unbinder {
  private HkRptPieChartFragment target;

  @UiThread
  public HkRptPieChartFragment_ViewBinding(HkRptPieChartFragment target, View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChartView.class);
  }

  @Override
  public void unbind() {
    HkRptPieChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
  }
}
