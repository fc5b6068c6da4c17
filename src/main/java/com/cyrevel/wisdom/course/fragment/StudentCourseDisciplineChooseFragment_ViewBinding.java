/*
 * Connects the nine view fields of StudentCourseDisciplineChooseFragment to views in an inflated
 * layout, and later clears them. The constructor looks up each id in source, checks the view's
 * type and assigns it to the matching target field. unbind first drops the target reference and
 * then sets every field back to null.
 */
package com.cyrevel.wisdom.course.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class StudentCourseDisciplineChooseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  private StudentCourseDisciplineChooseFragment target;

  public StudentCourseDisciplineChooseFragment_ViewBinding(StudentCourseDisciplineChooseFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view has the wrong type. A mismatch in the layout therefore shows up here, not
    // later as a null field.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.chineseView = Utils.findRequiredViewAsType(source, R.id.chinese_image, "field 'chineseView'", ImageView.class);
    target.mathsView = Utils.findRequiredViewAsType(source, R.id.maths_image, "field 'mathsView'", ImageView.class);
    target.englishView = Utils.findRequiredViewAsType(source, R.id.english_image, "field 'englishView'", ImageView.class);
    target.extraView = Utils.findRequiredViewAsType(source, R.id.more_image, "field 'extraView'", ImageView.class);
    target.gradeText = Utils.findRequiredViewAsType(source, R.id.grade_choose, "field 'gradeText'", TextView.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", ImageView.class);
    target.collectButton = Utils.findRequiredViewAsType(source, R.id.collect_button, "field 'collectButton'", ImageView.class);
    target.toolsButton = Utils.findRequiredViewAsType(source, R.id.tools_button, "field 'toolsButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentCourseDisciplineChooseFragment target = this.target;
    // A second call to unbind throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the views be released while the fragment instance lives on.
    target.backArrow = null;
    target.chineseView = null;
    target.mathsView = null;
    target.englishView = null;
    target.extraView = null;
    target.gradeText = null;
    target.searchButton = null;
    target.collectButton = null;
    target.toolsButton = null;
  }
}
