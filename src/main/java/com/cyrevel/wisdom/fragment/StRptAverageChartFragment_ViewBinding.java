/*
 * Links StRptAverageChartFragment's three progress bars and three rate labels to views in its
 * layout by id, and clears them on unbind. Fields are set in the constructor; unbind nulls both
 * the fields and the stored target, and calling it twice throws IllegalStateException.
 */
package com.cyrevel.wisdom.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class StRptAverageChartFragment_ViewBinding implements Unbinder {
  private StRptAverageChartFragment target;

  public StRptAverageChartFragment_ViewBinding(StRptAverageChartFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, using the
    // quoted field name in the message.
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", ProgressBar.class);
    target.correctRate1 = Utils.findRequiredViewAsType(source, R.id.correct_rate1, "field 'correctRate1'", TextView.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", ProgressBar.class);
    target.correctRate2 = Utils.findRequiredViewAsType(source, R.id.correct_rate2, "field 'correctRate2'", TextView.class);
    target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progress3'", ProgressBar.class);
    target.correctRate3 = Utils.findRequiredViewAsType(source, R.id.correct_rate3, "field 'correctRate3'", TextView.class);
  }

  @Override
  public void unbind() {
    StRptAverageChartFragment target = this.target;
    // The null check on target is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress1 = null;
    target.correctRate1 = null;
    target.progress2 = null;
    target.correctRate2 = null;
    target.progress3 = null;
    target.correctRate3 = null;
  }
}
