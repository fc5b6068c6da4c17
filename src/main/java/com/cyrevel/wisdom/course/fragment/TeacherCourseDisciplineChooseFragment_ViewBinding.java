/*
 * Binds the fragment's nine view fields to views found by id in the inflated layout and clears
 * them again on unbind. The constructor does every lookup at once, and each binding may be unbound
 * only once.
 */
package com.cyrevel.wisdom.course.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoCardView;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherCourseDisciplineChooseFragment_ViewBinding implements Unbinder {
  private TeacherCourseDisciplineChooseFragment target;

  public TeacherCourseDisciplineChooseFragment_ViewBinding(
      TeacherCourseDisciplineChooseFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given type, and uses the
    // quoted field text in its message.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back, "field 'backArrow'", ImageView.class);
    target.chineseView = Utils.findRequiredViewAsType(source, R.id.chinese_view, "field 'chineseView'", AutoCardView.class);
    target.mathsView = Utils.findRequiredViewAsType(source, R.id.maths_view, "field 'mathsView'", AutoCardView.class);
    target.englishView = Utils.findRequiredViewAsType(source, R.id.english_view, "field 'englishView'", AutoCardView.class);
    target.extraView = Utils.findRequiredViewAsType(source, R.id.extra_view, "field 'extraView'", AutoCardView.class);
    target.gradeText = Utils.findRequiredViewAsType(source, R.id.grade_choose, "field 'gradeText'", TextView.class);
    // This id is taken from a separate R class, the same one named in the fragment's annotation.
    target.search = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.search_button, "field 'search'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect_button, "field 'collect'", ImageView.class);
    target.toolButton = Utils.findRequiredViewAsType(source, R.id.tool_button, "field 'toolButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeacherCourseDisciplineChooseFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view tree.
    target.backArrow = null;
    target.chineseView = null;
    target.mathsView = null;
    target.englishView = null;
    target.extraView = null;
    target.gradeText = null;
    target.search = null;
    target.collect = null;
    target.toolButton = null;
  }
}
