/*
 * Fills the tab, underline, date-row, title and divider fields of the student homework main
 * fragment from its inflated layout, and clears them in unbind. StudentHomeworkMainFragment calls
 * ButterKnife.bind on its content view in onCreateView, which yields these assignments before
 * initViews reads any of the fields.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class StudentHomeworkMainFragment_ViewBinding implements Unbinder {
  private StudentHomeworkMainFragment target;

  public StudentHomeworkMainFragment_ViewBinding(StudentHomeworkMainFragment target, View source) {
    this.target = target;

    target.tabText1 = Utils.findRequiredViewAsType(source, R.id.tab_text1, "field 'tabText1'", TextView.class);
    // Underlines and the divider are looked up as plain View without a cast, since the fragment
    // only changes their visibility.
    target.bottomLine1 = Utils.findRequiredView(source, R.id.bottom_line1, "field 'bottomLine1'");
    // The ids here must be the same ids the fragment's onViewClick switches on, or taps on that
    // view reach no case.
    target.tabView1 = Utils.findRequiredViewAsType(source, R.id.tab_view1, "field 'tabView1'", AutoRelativeLayout.class);
    target.tabText2 = Utils.findRequiredViewAsType(source, R.id.tab_text2, "field 'tabText2'", TextView.class);
    target.bottomLine2 = Utils.findRequiredView(source, R.id.bottom_line2, "field 'bottomLine2'");
    target.tabView2 = Utils.findRequiredViewAsType(source, R.id.tab_view2, "field 'tabView2'", AutoRelativeLayout.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'selectDate'", TextView.class);
    target.selectDateView = Utils.findRequiredViewAsType(source, R.id.select_date_view, "field 'selectDateView'", AutoRelativeLayout.class);
    target.mTVHomeWork = Utils.findRequiredViewAsType(source, R.id.tv_homework, "field 'mTVHomeWork'", TextView.class);
    target.mViewCenterLine = Utils.findRequiredView(source, R.id.center_line, "field 'mViewCenterLine'");
  }

  @Override
  public void unbind() {
    // Nulling this.target first makes a repeated unbind throw instead of clearing the fields
    // twice.
    StudentHomeworkMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the fragment holds no views
    // after unbind.
    target.tabText1 = null;
    target.bottomLine1 = null;
    target.tabView1 = null;
    target.tabText2 = null;
    target.bottomLine2 = null;
    target.tabView2 = null;
    target.selectDate = null;
    target.selectDateView = null;
    target.mTVHomeWork = null;
    target.mViewCenterLine = null;
  }
}
