/*
 * Binds the written-homework activity's view fields to views found by id inside a source view, and
 * routes clicks on the share image to the activity's onClick. unbind reverses both steps. The
 * one-argument constructor uses the window's decor view as the source, so the activity's content
 * view must already be set. The constructor and unbind share the target and the kept click view.
 * unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.cyrevel.wisdom.student.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.fileselector.R;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoFrameLayout;

public class StudentDoWrittenHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value afterwards marks this binding as already
   * cleared.
   */
  private StudentDoWrittenHomeworkActivity target;

  /**
   * Kept so unbind can detach the click listener from the share image after the activity's own
   * fields have been nulled.
   */
  private View view2131297225;

  public StudentDoWrittenHomeworkActivity_ViewBinding(StudentDoWrittenHomeworkActivity target) {
    // Searches the whole window tree, so a view with a matching id anywhere in the window can be
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  public StudentDoWrittenHomeworkActivity_ViewBinding(final StudentDoWrittenHomeworkActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a layout that lacks one of these ids fails here at bind time rather than later at first
    // use.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoFrameLayout.class);
    target.backArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.img_back_arrow, "field 'backArrow'", ImageView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.submit_button, "field 'submitButton'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.title, "field 'title'", TextView.class);
    target.homeworkContentContainer = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.homework_content_container, "field 'homeworkContentContainer'", FrameLayout.class);
    target.homeworkTeacherCorrectContainer = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.homework_teacher_correct_container, "field 'homeworkTeacherCorrectContainer'", FrameLayout.class);
    target.studentHomeworkContainer = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.student_homework_container, "field 'studentHomeworkContainer'", FrameLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    // The two separator lines are bound as plain View, so no type check is made on them.
    target.separateLine1 = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.separate_line1, "field 'separateLine1'");
    target.separateLine2 = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.separate_line2, "field 'separateLine2'");
    target.audioView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
    // Looked up once and then cast, because the same view both fills mIVShare and receives the
    // click listener.
    view = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.img_share, "field 'mIVShare' and method 'onClick'");
    target.mIVShare = Utils.castView(view, com.cyrevel.wisdom.zxxy.R.id.img_share, "field 'mIVShare'", ImageView.class);
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's onClick can tell views apart by
        // id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentDoWrittenHomeworkActivity target = this.target;
    // A repeated unbind is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.rootView = null;
    target.backArrow = null;
    target.submitButton = null;
    target.title = null;
    target.homeworkContentContainer = null;
    target.homeworkTeacherCorrectContainer = null;
    target.studentHomeworkContainer = null;
    target.emptyView = null;
    target.separateLine1 = null;
    target.separateLine2 = null;
    target.audioView = null;
    target.mIVShare = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
  }
}
