/*
 * Connects the fragment's view fields to the views found by id in the inflated layout, and clears
 * them again on unbind. ButterKnife.bind in onCreateView creates this object, so every field that
 * initViews reads is set before it runs. Each lookup goes through a required-view helper that
 * takes the quoted field name for its error message.
 */
package com.cyrevel.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tpns.R;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;

public class WrittenHomeworkLookFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WrittenHomeworkLookFragment target;

  public WrittenHomeworkLookFragment_ViewBinding(WrittenHomeworkLookFragment target, View source) {
    this.target = target;

    // Views are looked up in the source view passed to bind; mStarView and titleColor stay plain
    // View, while the others are cast to the type their field needs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.contentText1 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.content1, "field 'contentText1'", TextView.class);
    target.teacherCorrectView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.teacher_correct_view, "field 'teacherCorrectView'", AutoRelativeLayout.class);
    target.mStarView = Utils.findRequiredView(source, R.id.star_view, "field 'mStarView'");
    target.star1 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star5, "field 'star5'", ImageView.class);
    target.titleColor = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.title_color, "field 'titleColor'");
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
    target.mTVStudentAnswer = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.tv_student_answer, "field 'mTVStudentAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    WrittenHomeworkLookFragment target = this.target;
    // Unbinding twice throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any code that touches them must not run
    // after unbind.
    target.recyclerView = null;
    target.titleText = null;
    target.contentText1 = null;
    target.teacherCorrectView = null;
    target.mStarView = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.titleColor = null;
    target.audioView = null;
    target.mTVStudentAnswer = null;
  }
}
