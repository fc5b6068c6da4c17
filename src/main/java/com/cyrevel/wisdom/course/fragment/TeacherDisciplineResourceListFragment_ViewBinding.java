/*
 * Injects the fragment's seven bound views and clears them again. The constructor looks up each id
 * in the inflated view, checks that it exists and has the expected type, and assigns it to the
 * fragment field; unbind sets those same fields to null.
 */
package com.cyrevel.wisdom.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class TeacherDisciplineResourceListFragment_ViewBinding implements Unbinder {
  private TeacherDisciplineResourceListFragment target;

  @UiThread
  public TeacherDisciplineResourceListFragment_ViewBinding(
      TeacherDisciplineResourceListFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted field
    // name is used in that error message.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.resource_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.courseClass = Utils.findRequiredViewAsType(source, R.id.course_class, "field 'courseClass'", TextView.class);
    target.courseExtras = Utils.findRequiredViewAsType(source, R.id.course_extras, "field 'courseExtras'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDisciplineResourceListFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view hierarchy.
    target.backArrow = null;
    target.recyclerView = null;
    target.courseClass = null;
    target.courseExtras = null;
    target.emptyView = null;
    target.swipeRefreshLayout = null;
    target.convenientBanner = null;
  }
}
