/*
 * Wires StudyRecordsMainFragment to its layout: it copies ten text views into the fragment's
 * fields by id and gives the three report areas click listeners that call the fragment's onClick.
 * It keeps its own references to those three areas so that unbind can detach their listeners
 * later. unbind clears the target first, then the fragment's fields, then the listeners and the
 * stored areas, so it can run only once per binding.
 */
package com.cyrevel.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class StudyRecordsMainFragment_ViewBinding implements Unbinder {
  /**
   * The anonymous click listeners capture the constructor parameter, not this field, so clearing
   * it does not stop them; only detaching them in unbind does.
   */
  private StudyRecordsMainFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View reportView1;

  private View reportView2;

  private View reportView3;

  @UiThread
  public StudyRecordsMainFragment_ViewBinding(final StudyRecordsMainFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the error message.
    target.reportStatisticText11 = Utils.findRequiredViewAsType(source, R.id.report_statistic_text11, "field 'reportStatisticText11'", TextView.class);
    target.reportStatisticText111 = Utils.findRequiredViewAsType(source, R.id.report_statistic_text111, "field 'reportStatisticText111'", TextView.class);
    target.reportStatisticText12 = Utils.findRequiredViewAsType(source, R.id.report_statistic_text12, "field 'reportStatisticText12'", TextView.class);
    target.reportStatisticText13 = Utils.findRequiredViewAsType(source, R.id.report_statistic_text13, "field 'reportStatisticText13'", TextView.class);
    target.reportStatisticText21 = Utils.findRequiredViewAsType(source, R.id.report_statistic_text21, "field 'reportStatisticText21'", TextView.class);
    target.reportStatisticText22 = Utils.findRequiredViewAsType(source, R.id.report_statistic_text22, "field 'reportStatisticText22'", TextView.class);
    target.reportStatisticText23 = Utils.findRequiredViewAsType(source, R.id.report_statistic_text23, "field 'reportStatisticText23'", TextView.class);
    target.reportStatisticText31 = Utils.findRequiredViewAsType(source, R.id.report_statistic_text31, "field 'reportStatisticText31'", TextView.class);
    target.reportStatisticText32 = Utils.findRequiredViewAsType(source, R.id.report_statistic_text32, "field 'reportStatisticText32'", TextView.class);
    target.reportStatisticText33 = Utils.findRequiredViewAsType(source, R.id.report_statistic_text33, "field 'reportStatisticText33'", TextView.class);
    View view;
    // The quoted text names the bound method in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.report_view1, "method 'onClick'");
    reportView1 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_view2, "method 'onClick'");
    reportView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_view3, "method 'onClick'");
    reportView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRecordsMainFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than detach the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportStatisticText11 = null;
    target.reportStatisticText111 = null;
    target.reportStatisticText12 = null;
    target.reportStatisticText13 = null;
    target.reportStatisticText21 = null;
    target.reportStatisticText22 = null;
    target.reportStatisticText23 = null;
    target.reportStatisticText31 = null;
    target.reportStatisticText32 = null;
    target.reportStatisticText33 = null;

    // Detaching the listeners drops their captured reference to the fragment, so the views no
    // longer reach it after unbind.
    reportView1.setOnClickListener(null);
    reportView1 = null;
    reportView2.setOnClickListener(null);
    reportView2 = null;
    reportView3.setOnClickListener(null);
    reportView3 = null;
  }
}
