/*
 * Binds the activity's view fields by resource id from a root view, the window's decor view by
 * default, and clears them again in unbind. Each lookup is required, so a missing view id makes
 * binding fail instead of leaving a field null. Only the share image gets a click listener here,
 * and it forwards to the activity's onClick.
 */
package com.cyrevel.wisdom.student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.wisdom.zxxy.R;

public class DoOralObjectHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind then throws.
   */
  private DoOralObjectHomeworkActivity target;

  /**
   * Kept so that unbind can remove the share image's click listener.
   */
  private View shareView;

  @UiThread
  public DoOralObjectHomeworkActivity_ViewBinding(DoOralObjectHomeworkActivity target) {
    // Uses the whole window as the search root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoOralObjectHomeworkActivity_ViewBinding(final DoOralObjectHomeworkActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has a different type.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", ImageView.class);
    target.previousArrow = Utils.findRequiredViewAsType(source, R.id.previous_arrow_image, "field 'previousArrow'", ImageView.class);
    target.topicPosition = Utils.findRequiredViewAsType(source, R.id.topic_position, "field 'topicPosition'", TextView.class);
    target.nextArrow = Utils.findRequiredViewAsType(source, R.id.next_arrow_image, "field 'nextArrow'", ImageView.class);
    target.homeworkContentContainer = Utils.findRequiredViewAsType(source, R.id.homework_content_container, "field 'homeworkContentContainer'", FrameLayout.class);
    target.separateLine1 = Utils.findRequiredView(source, R.id.separate_line1, "field 'separateLine1'");
    target.homeworkTeacherCorrectContainer = Utils.findRequiredViewAsType(source, R.id.homework_teacher_correct_container, "field 'homeworkTeacherCorrectContainer'", FrameLayout.class);
    target.separateLine2 = Utils.findRequiredView(source, R.id.separate_line2, "field 'separateLine2'");
    target.studentHomeworkContainer = Utils.findRequiredViewAsType(source, R.id.student_homework_container, "field 'studentHomeworkContainer'", FrameLayout.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", PlayAudioRecordBottomControl.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoFrameLayout.class);
    // Found as a plain view first so the same view can be cast to the field and keep its listener.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'mIVShare' and method 'onClick'");
    target.mIVShare = Utils.castView(view, R.id.img_share, "field 'mIVShare'", ImageView.class);
    shareView = view;
    // The debouncing listener drops clicks that come too close together before they reach
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoOralObjectHomeworkActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.submitButton = null;
    target.previousArrow = null;
    target.topicPosition = null;
    target.nextArrow = null;
    target.homeworkContentContainer = null;
    target.separateLine1 = null;
    target.homeworkTeacherCorrectContainer = null;
    target.separateLine2 = null;
    target.studentHomeworkContainer = null;
    target.audioView = null;
    target.rootView = null;
    target.mIVShare = null;

    // Removes the listener, which holds the target, before the reference is dropped.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
