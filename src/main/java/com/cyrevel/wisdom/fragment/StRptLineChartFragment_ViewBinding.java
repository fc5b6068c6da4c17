/*
 * Assigns StRptLineChartFragment's lineChart field from the layout by id, throwing if it is
 * absent; unbind nulls the field and the target, so a second call throws.
 */
package com.cyrevel.wisdom.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

import lecho.lib.hellocharts.view.LineChartView;

public class StRptLineChartFragment_ViewBinding implements Unbinder {
  private StRptLineChartFragment target;

  public StRptLineChartFragment_ViewBinding(StRptLineChartFragment target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChartView.class);
  }

  @Override
  public void unbind() {
    StRptLineChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
  }
}
