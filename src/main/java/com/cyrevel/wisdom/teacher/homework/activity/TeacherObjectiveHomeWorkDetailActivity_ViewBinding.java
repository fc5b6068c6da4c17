/*
 * Connects the detail activity's view fields to the views in its layout and wires up the share
 * button. The constructor finds each id under the given root and assigns it to the matching field.
 * It also gives the share view a debounced listener that calls the activity's onClick, and unbind
 * clears all of this again.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherObjectiveHomeWorkDetailActivity_ViewBinding implements Unbinder {
  private TeacherObjectiveHomeWorkDetailActivity target;

  private View imgShareView;

  @UiThread
  public TeacherObjectiveHomeWorkDetailActivity_ViewBinding(TeacherObjectiveHomeWorkDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherObjectiveHomeWorkDetailActivity_ViewBinding(final TeacherObjectiveHomeWorkDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.btn_back_arrow, "field 'backArrow'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.homework_detail_list_recycler_view, "field 'recycleView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.homeworkCorrectRate = Utils.findRequiredViewAsType(source, R.id.homework_correct_rate, "field 'homeworkCorrectRate'", TextView.class);
    target.studentPhoto = Utils.findRequiredViewAsType(source, R.id.student_photo, "field 'studentPhoto'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    // Kept so that unbind can detach the listener.
    imgShareView = view;
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherObjectiveHomeWorkDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.recycleView = null;
    target.emptyView = null;
    target.title = null;
    target.homeworkCorrectRate = null;
    target.studentPhoto = null;

    // Removing the listener drops its reference to the activity.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
