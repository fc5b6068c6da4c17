/*
 * Connects SelectFileFragment's view fields to views in its inflated layout and clears them again.
 * The constructor looks each view up by id and casts it to the field's type; unbind nulls the
 * fields and the stored target, so a second unbind throws.
 */
package com.cyrevel.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class SelectFileFragment_ViewBinding implements Unbinder {
  private SelectFileFragment target;

  public SelectFileFragment_ViewBinding(SelectFileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout, naming the quoted field
    // in its message.
    target.fileGridView = Utils.findRequiredViewAsType(source, R.id.file_grid_view, "field 'fileGridView'", RecyclerView.class);
    target.closeFragmentButton = Utils.findRequiredViewAsType(source, R.id.close, "field 'closeFragmentButton'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycle_empty_view, "field 'emptyView'", RecycleEmptyView.class);
  }

  @Override
  public void unbind() {
    SelectFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileGridView = null;
    target.closeFragmentButton = null;
    target.titleName = null;
    target.confirmButton = null;
    target.emptyView = null;
  }
}
