/*
 * Generated ButterKnife binder that fills the pie fragment's chart and three tab views from the
 * inflated layout. Each lookup fails if its id is missing or has the wrong view type. onCreateView
 * relies on this, since the fragment uses all four views without null checks. unbind nulls the
 * four fields and throws on a second call, because it clears the target reference first.
 */
package com.cyrevel.wisdom.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

import lecho.lib.hellocharts.view.PieChartView;

public class StudyRptPieChartFragment_ViewBinding implements Unbinder {
  private StudyRptPieChartFragment target;

  public StudyRptPieChartFragment_ViewBinding(StudyRptPieChartFragment target, View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChartView.class);
    target.totalTab = Utils.findRequiredViewAsType(source, R.id.total_tab, "field 'totalTab'", TextView.class);
    target.kbTab = Utils.findRequiredViewAsType(source, R.id.kb_tab, "field 'kbTab'", TextView.class);
    target.kwTab = Utils.findRequiredViewAsType(source, R.id.kw_tab, "field 'kwTab'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyRptPieChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.totalTab = null;
    target.kbTab = null;
    target.kwTab = null;
  }
}
