/*
 * ButterKnife binder that looks up the detail screen's six views by id, assigns each to the
 * matching field of SelfTestRecordsDetailActivity, and clears them all on unbind.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.ui.RecycleEmptyView;

public class SelfTestRecordsDetailActivity_ViewBinding implements Unbinder {
  private SelfTestRecordsDetailActivity target;

  @UiThread
  public SelfTestRecordsDetailActivity_ViewBinding(SelfTestRecordsDetailActivity target) {
    // The activity's window decor view is the root searched when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfTestRecordsDetailActivity_ViewBinding(SelfTestRecordsDetailActivity target,
      View source) {
    this.target = target;

    // Each findRequired call throws if the layout has no view with that id or the view is of
    // another type, so every id here must exist in the layout set in onCreate.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    // The list is found under the id homework_detail_list_recycler_view, not one named after the
    // field.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.homework_detail_list_recycler_view, "field 'recycleView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.homeworkCorrectRate = Utils.findRequiredViewAsType(source, R.id.homework_correct_rate, "field 'homeworkCorrectRate'", TextView.class);
    target.studentPhoto = Utils.findRequiredViewAsType(source, R.id.student_photo, "field 'studentPhoto'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    SelfTestRecordsDetailActivity target = this.target;
    // Unbinding a second time throws; the target reference is cleared before the fields, so the
    // binder cannot touch the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.recycleView = null;
    target.emptyView = null;
    target.title = null;
    target.homeworkCorrectRate = null;
    target.studentPhoto = null;
  }
}
