/*
 * Binds the activity's eight view fields by id and clears them again. Each field is looked up
 * under the given root view and cast to its declared type. unbind nulls the same eight fields and
 * drops the target, so a second unbind throws.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;

public class LocalFileActivity_ViewBinding implements Unbinder {
  private LocalFileActivity target;

  @UiThread
  public LocalFileActivity_ViewBinding(LocalFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalFileActivity_ViewBinding(LocalFileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field, taken from the description
    // string, when the id is missing or the view has another type.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.local_file_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.downloadingView = Utils.findRequiredViewAsType(source, R.id.downloading_view, "field 'downloadingView'", AutoRelativeLayout.class);
    target.downloadingNumber = Utils.findRequiredViewAsType(source, R.id.downloading_number, "field 'downloadingNumber'", TextView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.downloadState = Utils.findRequiredViewAsType(source, R.id.download_state, "field 'downloadState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalFileActivity target = this.target;
    // Clearing target first makes unbind one-shot; this check throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.downloadingView = null;
    target.downloadingNumber = null;
    target.bookName = null;
    target.progressBar = null;
    target.downloadState = null;
  }
}
