/*
 * Connects the star chart fragment to its inflated layout: the constructor finds five progress
 * bars and five text views by id and assigns them to the fragment's fields, and unbind sets all
 * ten back to null. Each lookup requires the view to exist with the stated type, so a layout
 * missing one of these ids fails at binding time.
 */
package com.cyrevel.wisdom.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class HkRptStarChartFragment_ViewBinding implements Unbinder {
  private HkRptStarChartFragment target;

  @UiThread
  public HkRptStarChartFragment_ViewBinding(HkRptStarChartFragment target, View source) {
    this.target = target;

    // These assignments must finish before the fragment's initViews, which copies the five bars
    // into its array.
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", ProgressBar.class);
    target.completeTimes1 = Utils.findRequiredViewAsType(source, R.id.complete_times1, "field 'completeTimes1'", TextView.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", ProgressBar.class);
    target.completeTimes2 = Utils.findRequiredViewAsType(source, R.id.complete_times2, "field 'completeTimes2'", TextView.class);
    target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progress3'", ProgressBar.class);
    target.completeTimes3 = Utils.findRequiredViewAsType(source, R.id.complete_times3, "field 'completeTimes3'", TextView.class);
    target.progress4 = Utils.findRequiredViewAsType(source, R.id.progress4, "field 'progress4'", ProgressBar.class);
    target.completeTimes4 = Utils.findRequiredViewAsType(source, R.id.complete_times4, "field 'completeTimes4'", TextView.class);
    target.progress5 = Utils.findRequiredViewAsType(source, R.id.progress5, "field 'progress5'", ProgressBar.class);
    target.completeTimes5 = Utils.findRequiredViewAsType(source, R.id.complete_times5, "field 'completeTimes5'", TextView.class);
  }

  @Override
  public void unbind() {
    HkRptStarChartFragment target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress1 = null;
    target.completeTimes1 = null;
    target.progress2 = null;
    target.completeTimes2 = null;
    target.progress3 = null;
    target.completeTimes3 = null;
    target.progress4 = null;
    target.completeTimes4 = null;
    target.progress5 = null;
    target.completeTimes5 = null;
  }
}
