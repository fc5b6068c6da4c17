/*
 * Wires StudyRptDurationChartFragment to its layout by copying four progress bars and four
 * duration text views into the fragment's fields by id, and sets all eight fields back to null on
 * unbind. No click listeners are attached, so unbind only has fields to clear. target is cleared
 * first, so a second unbind throws IllegalStateException instead of clearing the fields twice.
 */
package com.cyrevel.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class StudyRptDurationChartFragment_ViewBinding implements Unbinder {
  private StudyRptDurationChartFragment target;

  @UiThread
  public StudyRptDurationChartFragment_ViewBinding(StudyRptDurationChartFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type, and the quoted field name appears in the error message.
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", ProgressBar.class);
    target.durationText1 = Utils.findRequiredViewAsType(source, R.id.duration_text1, "field 'durationText1'", TextView.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", ProgressBar.class);
    target.durationText2 = Utils.findRequiredViewAsType(source, R.id.duration_text2, "field 'durationText2'", TextView.class);
    target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progress3'", ProgressBar.class);
    target.durationText3 = Utils.findRequiredViewAsType(source, R.id.duration_text3, "field 'durationText3'", TextView.class);
    target.progress4 = Utils.findRequiredViewAsType(source, R.id.progress4, "field 'progress4'", ProgressBar.class);
    target.durationText4 = Utils.findRequiredViewAsType(source, R.id.duration_text4, "field 'durationText4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRptDurationChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code that uses them must run only
    // between binding and unbind.
    target.progress1 = null;
    target.durationText1 = null;
    target.progress2 = null;
    target.durationText2 = null;
    target.progress3 = null;
    target.durationText3 = null;
    target.progress4 = null;
    target.durationText4 = null;
  }
}
