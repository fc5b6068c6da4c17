/*
 * Binds the four views that TeacherCourseDownLoadActivity uses to its fields by id and clears them
 * again on unbind. Views are found in a given root view or, by default, the activity window's
 * decor view, so the content view must be set first.
 */
package com.cyrevel.wisdom.course.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class TeacherCourseDownLoadActivity_ViewBinding implements Unbinder {
  private TeacherCourseDownLoadActivity target;

  @UiThread
  public TeacherCourseDownLoadActivity_ViewBinding(TeacherCourseDownLoadActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCourseDownLoadActivity_ViewBinding(TeacherCourseDownLoadActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong type, using the field
    // description in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.download_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", TextView.class);
    target.multiSelectButton = Utils.findRequiredViewAsType(source, R.id.multi_select_button, "field 'multiSelectButton'", TextView.class);
    target.downloadFileButton = Utils.findRequiredViewAsType(source, R.id.download_file_button, "field 'downloadFileButton'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherCourseDownLoadActivity target = this.target;
    // A second unbind throws, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.closeButton = null;
    target.multiSelectButton = null;
    target.downloadFileButton = null;
  }
}
