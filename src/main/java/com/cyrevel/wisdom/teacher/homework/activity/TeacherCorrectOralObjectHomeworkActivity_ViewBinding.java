/*
 * Connects each view field of the oral homework correction activity to its view and later clears
 * those fields. The constructor looks up every field by id inside a source view and assigns it
 * directly on the activity. unbind must run only once: it drops the target, nulls every field, and
 * throws if it is called again.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.fileselector.R;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;

public class TeacherCorrectOralObjectHomeworkActivity_ViewBinding implements Unbinder {
  private TeacherCorrectOralObjectHomeworkActivity target;

  @UiThread
  public TeacherCorrectOralObjectHomeworkActivity_ViewBinding(
      TeacherCorrectOralObjectHomeworkActivity target) {
    // Without an explicit source, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCorrectOralObjectHomeworkActivity_ViewBinding(
      TeacherCorrectOralObjectHomeworkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoFrameLayout.class);
    target.backArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.back_arrow_image, "field 'backArrow'", ImageView.class);
    target.studentName = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.title, "field 'studentName'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.evaluateText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.click_to_evaluation, "field 'evaluateText'", TextView.class);
    target.star1 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star5, "field 'star5'", ImageView.class);
    // The separators are plain Views, so they are looked up without a type cast.
    target.separateLine1 = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.separate_line1, "field 'separateLine1'");
    target.audioView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.play_audio_bottom_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
    target.submitButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.submit_button, "field 'submitButton'", TextView.class);
    target.separateLine2 = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.separate_line2, "field 'separateLine2'");
    target.starView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star_view, "field 'starView'", AutoRelativeLayout.class);
    target.previousArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.previous_arrow_image, "field 'previousArrow'", ImageView.class);
    target.topicPosition = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.topic_position, "field 'topicPosition'", TextView.class);
    target.nextArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.next_arrow_image, "field 'nextArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local so the fields can still be cleared after target is set to null.
    TeacherCorrectOralObjectHomeworkActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the activity object lives on.
    target.rootView = null;
    target.backArrow = null;
    target.studentName = null;
    target.emptyView = null;
    target.evaluateText = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.separateLine1 = null;
    target.audioView = null;
    target.submitButton = null;
    target.separateLine2 = null;
    target.starView = null;
    target.previousArrow = null;
    target.topicPosition = null;
    target.nextArrow = null;
  }
}
