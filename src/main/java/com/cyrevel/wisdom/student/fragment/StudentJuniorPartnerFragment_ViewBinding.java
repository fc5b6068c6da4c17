/*
 * Connects StudentJuniorPartnerFragment's grid and empty view fields to their views by id, and
 * nulls both on unbind.
 */
package com.cyrevel.wisdom.student.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class StudentJuniorPartnerFragment_ViewBinding implements Unbinder {
  private StudentJuniorPartnerFragment target;

  @UiThread
  public StudentJuniorPartnerFragment_ViewBinding(StudentJuniorPartnerFragment target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, throws an exception that names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.junior_partner_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
  }

  @Override
  public void unbind() {
    StudentJuniorPartnerFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
