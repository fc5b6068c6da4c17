/*
 * Connects the catalog fragment's six view fields to views in the inflated layout by id, and
 * clears them again. The constructor looks up each view with findRequiredViewAsType, which fails
 * at bind time if an id is missing or the view has a different type. unbind works once: it drops
 * the target before nulling the fields, so a second call throws IllegalStateException.
 */
package com.cyrevel.wisdom.student.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tpns.R;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;

public class StudentSTCatalogChooseFragment_ViewBinding implements Unbinder {
  private StudentSTCatalogChooseFragment target;

  @UiThread
  public StudentSTCatalogChooseFragment_ViewBinding(StudentSTCatalogChooseFragment target,
      View source) {
    this.target = target;

    // Each field name string is used only in the error message when that view cannot be found or
    // cast.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.catalog_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bookName = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.book_name, "field 'bookName'", TextView.class);
    target.changeBookButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.change_book_button, "field 'changeBookButton'", TextView.class);
    target.chooseBookView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.choose_book_view, "field 'chooseBookView'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentSTCatalogChooseFragment target = this.target;
    // Checking for null first and then clearing target makes any repeated unbind fail loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.title = null;
    target.recyclerView = null;
    target.bookName = null;
    target.changeBookButton = null;
    target.chooseBookView = null;
  }
}
