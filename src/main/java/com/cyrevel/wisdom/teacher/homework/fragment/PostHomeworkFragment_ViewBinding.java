/*
 * Connects a homework-posting fragment to its layout: title and content inputs, attachment, class
 * and student lists, topic and time choosers, an audio control and two tab labels. The constructor
 * resolves each id under the given root view and writes the result straight into the fragment's
 * package-visible fields. unbind reverses that by nulling every field, so the fragment stops
 * referencing views once they are torn down. The two methods must stay in step: a field bound in
 * one and not cleared in the other keeps a view alive after unbind.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.AddAttachView2;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class PostHomeworkFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null marks a binding that has already
   * been cleared.
   */
  private PostHomeworkFragment target;

  /**
   * source must be the inflated root that contains every id below. Lookups run in order, so if one
   * fails with an exception, the fields before it are already assigned and the rest are not.
   */
  public PostHomeworkFragment_ViewBinding(PostHomeworkFragment target, View source) {
    this.target = target;

    // Each lookup both finds the view and casts it to the class given, throwing instead of
    // returning null; the quoted field name only feeds that error message.
    target.addAttachView = Utils.findRequiredViewAsType(source, R.id.add_attach_view2, "field 'addAttachView'", AddAttachView2.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.content_edit_text, "field 'contentEditText'", EditText.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", ImageView.class);
    target.postHomeworkTitle = Utils.findRequiredViewAsType(source, R.id.post_homework_title, "field 'postHomeworkTitle'", TextView.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.enter_title_edit_text, "field 'titleEditText'", EditText.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", AutoFrameLayout.class);
    target.chosenTopic = Utils.findRequiredViewAsType(source, R.id.chosen_topic, "field 'chosenTopic'", TextView.class);
    target.chooseDateTitle = Utils.findRequiredViewAsType(source, R.id.choose_date_title, "field 'chooseDateTitle'", TextView.class);
    target.chooseExamTimeView = Utils.findRequiredViewAsType(source, R.id.choose_exam_time_view, "field 'chooseExamTimeView'", AutoLinearLayout.class);
    target.chooseTopicView = Utils.findRequiredViewAsType(source, R.id.choose_topic_view, "field 'chooseTopicView'", AutoFrameLayout.class);
    target.attachView = Utils.findRequiredViewAsType(source, R.id.attach_view, "field 'attachView'", AutoRelativeLayout.class);
    target.gradeAndSubject = Utils.findRequiredViewAsType(source, R.id.grade_and_subject, "field 'gradeAndSubject'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
    target.postHomeworkButton = Utils.findRequiredViewAsType(source, R.id.post_homework_button, "field 'postHomeworkButton'", TextView.class);
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.attach_recycler_view, "field 'attachRecyclerView'", RecyclerView.class);
    target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'classRecyclerView'", RecyclerView.class);
    target.studentRecyclerView = Utils.findRequiredViewAsType(source, R.id.student_recycler_view, "field 'studentRecyclerView'", RecyclerView.class);
    target.addAttachText = Utils.findRequiredViewAsType(source, R.id.add_attach_text, "field 'addAttachText'", TextView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
    target.chooseStartTime = Utils.findRequiredViewAsType(source, R.id.choose_start_time, "field 'chooseStartTime'", TextView.class);
    target.chooseEndTime = Utils.findRequiredViewAsType(source, R.id.choose_end_time, "field 'chooseEndTime'", TextView.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", AutoLinearLayout.class);
    target.tab1Text = Utils.findRequiredViewAsType(source, R.id.tab1_text, "field 'tab1Text'", TextView.class);
    target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2Text'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any field is touched, so a
    // second call hits the null check and throws rather than running twice.
    PostHomeworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These 24 assignments mirror the 24 in the constructor one for one; a new bound view needs a
    // line in both places.
    target.addAttachView = null;
    target.contentEditText = null;
    target.backArrow = null;
    target.postHomeworkTitle = null;
    target.titleEditText = null;
    target.contentView = null;
    target.chosenTopic = null;
    target.chooseDateTitle = null;
    target.chooseExamTimeView = null;
    target.chooseTopicView = null;
    target.attachView = null;
    target.gradeAndSubject = null;
    target.endDate = null;
    target.postHomeworkButton = null;
    target.attachRecyclerView = null;
    target.classRecyclerView = null;
    target.studentRecyclerView = null;
    target.addAttachText = null;
    target.audioView = null;
    target.chooseStartTime = null;
    target.chooseEndTime = null;
    target.tabView = null;
    target.tab1Text = null;
    target.tab2Text = null;
  }
}
