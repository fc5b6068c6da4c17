/*
 * Connects the fragment's eight view fields to its inflated layout. The constructor finds each
 * view by id under the given root, casts it to the field's type and assigns it. unbind sets every
 * field and the stored target to null, and a second call throws IllegalStateException.
 */
package com.cyrevel.wisdom.course.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class StudentDisciplineResourceListFragment_ViewBinding implements Unbinder {
  private StudentDisciplineResourceListFragment target;

  public StudentDisciplineResourceListFragment_ViewBinding(StudentDisciplineResourceListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.iv_backArrow, "field 'backArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.resource_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.disciplineName = Utils.findRequiredViewAsType(source, R.id.discipline_name, "field 'disciplineName'", TextView.class);
    target.courseClass = Utils.findRequiredViewAsType(source, R.id.course_class, "field 'courseClass'", TextView.class);
    target.courseExtras = Utils.findRequiredViewAsType(source, R.id.course_extras, "field 'courseExtras'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    StudentDisciplineResourceListFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.recyclerView = null;
    target.disciplineName = null;
    target.courseClass = null;
    target.courseExtras = null;
    target.emptyView = null;
    target.swipeRefreshLayout = null;
    target.convenientBanner = null;
  }
}
