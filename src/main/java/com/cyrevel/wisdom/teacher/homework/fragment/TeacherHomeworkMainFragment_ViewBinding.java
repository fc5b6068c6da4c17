/*
 * Finds the four views the fragment needs in the inflated layout and stores them in its fields;
 * each lookup fails, naming the field, if the id is missing or the view has the wrong type. unbind
 * sets those fields to null and can run only once.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherHomeworkMainFragment_ViewBinding implements Unbinder {
  private TeacherHomeworkMainFragment target;

  @UiThread
  public TeacherHomeworkMainFragment_ViewBinding(TeacherHomeworkMainFragment target, View source) {
    this.target = target;

    target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'selectDate'", TextView.class);
    target.selectDateView = Utils.findRequiredViewAsType(source, R.id.select_date_view, "field 'selectDateView'", AutoRelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherHomeworkMainFragment target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat call throw.
    this.target = null;

    target.selectDate = null;
    target.selectDateView = null;
    target.recycleView = null;
    target.refreshLayout = null;
  }
}
