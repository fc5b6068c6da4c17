/*
 * Binds four views of a TeacherSRChooseStudentFragment layout into the fragment's fields when
 * constructed, and clears them again in unbind, which may run only once per binding.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

/**
 * ButterKnife binding of TeacherSRChooseStudentFragment's back arrow, class title, student grid and
 * empty view.
 */
public class TeacherSRChooseStudentFragment_ViewBinding implements Unbinder {
  private TeacherSRChooseStudentFragment target;

  @UiThread
  public TeacherSRChooseStudentFragment_ViewBinding(TeacherSRChooseStudentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted name only labels that error.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.iv_back_arrow, "field 'backArrow'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherSRChooseStudentFragment target = this.target;
    // A second unbind finds target null and throws, so the owner must call it exactly once, after
    // which the fragment's view fields are all null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.title = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
