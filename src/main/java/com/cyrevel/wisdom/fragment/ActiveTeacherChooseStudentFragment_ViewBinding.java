/*
 * Connects the choose-student fragment's view fields to views in its inflated layout, and clears
 * them again. The constructor looks up each id and assigns the result to the matching
 * package-visible field. It fails if a view is missing or has the wrong type. unbind nulls the
 * fields and can run only once.
 */
package com.cyrevel.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class ActiveTeacherChooseStudentFragment_ViewBinding implements Unbinder {
  private ActiveTeacherChooseStudentFragment target;

  /**
   * Each lookup names its field in the error message, so a missing or mistyped view is reported
   * against that field.
   */
  public ActiveTeacherChooseStudentFragment_ViewBinding(
      ActiveTeacherChooseStudentFragment target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'classRecyclerView'", RecyclerView.class);
    target.studentRecyclerView = Utils.findRequiredViewAsType(source, R.id.student_recycler_view, "field 'studentRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.title, "field 'title'", TextView.class);
    target.chooseBookText = Utils.findRequiredViewAsType(source, R.id.choose_book_text, "field 'chooseBookText'", TextView.class);
    target.chooseBookView = Utils.findRequiredViewAsType(source, R.id.choose_book_view, "field 'chooseBookView'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActiveTeacherChooseStudentFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.classRecyclerView = null;
    target.studentRecyclerView = null;
    target.emptyView = null;
    target.title = null;
    target.chooseBookText = null;
    target.chooseBookView = null;
  }
}
