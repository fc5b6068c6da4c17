/*
 * Generated ButterKnife binder: the constructor finds R.id.line_chart in the inflated view and
 * assigns it to the fragment's lineChart, failing if that view is missing or is not a
 * LineChartView. unbind nulls the field and drops the fragment.
 */
package com.cyrevel.wisdom.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

import lecho.lib.hellocharts.view.LineChartView;

public class StudyRptLineChartFragment_ViewBinding implements Unbinder {
  private StudyRptLineChartFragment target;

  public StudyRptLineChartFragment_ViewBinding(StudyRptLineChartFragment target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChartView.class);
  }

  @Override
  public void unbind() {
    StudyRptLineChartFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
  }
}
