/*
 * Fills the fragment's view fields by looking up each id in the inflated view with a type check,
 * and sets them all back to null on unbind. The constructor does the binding, and unbind may run
 * only once per binding.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class DoChoiceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, which sets it to null.
   */
  private DoChoiceFragment target;

  @UiThread
  public DoChoiceFragment_ViewBinding(DoChoiceFragment target, View source) {
    this.target = target;

    target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
    target.choiceOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.choice_option_recycler_view, "field 'choiceOptionRecyclerView'", RecyclerView.class);
    target.correctAnswer = Utils.findRequiredViewAsType(source, R.id.correct_answer, "field 'correctAnswer'", TextView.class);
    target.correctAnswerView = Utils.findRequiredViewAsType(source, R.id.correct_answer_view, "field 'correctAnswerView'", AutoLinearLayout.class);
    target.answerResult = Utils.findRequiredViewAsType(source, R.id.answer_result, "field 'answerResult'", TextView.class);
    target.answerResultView = Utils.findRequiredViewAsType(source, R.id.answer_result_view, "field 'answerResultView'", AutoRelativeLayout.class);
    target.errorCorrect = Utils.findRequiredViewAsType(source, R.id.error_correct, "field 'errorCorrect'", TextView.class);
    target.wrongNumStatView = Utils.findRequiredViewAsType(source, R.id.wrong_num_statistic_view, "field 'wrongNumStatView'", AutoLinearLayout.class);
    target.mLinAnalyse = Utils.findRequiredViewAsType(source, R.id.lin_analyse, "field 'mLinAnalyse'", LinearLayout.class);
    target.studentChoiceState = Utils.findRequiredViewAsType(source, R.id.student_choice_state, "field 'studentChoiceState'", TextView.class);
    target.readingRecyclerView = Utils.findRequiredViewAsType(source, R.id.reading_recycler_view, "field 'readingRecyclerView'", RecyclerView.class);
    target.readingView = Utils.findRequiredViewAsType(source, R.id.reading_view, "field 'readingView'", ScrollView.class);
    target.topicView = Utils.findRequiredViewAsType(source, R.id.topic_view, "field 'topicView'", ScrollView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'dragView'", AutoRelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, com.lornevik.fileselector.R.id.root_view, "field 'rootView'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoChoiceFragment target = this.target;
    // The target is cleared before the fields are, so a second unbind finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment no longer holds these views once they are unbound.
    target.topicRecyclerView = null;
    target.choiceOptionRecyclerView = null;
    target.correctAnswer = null;
    target.correctAnswerView = null;
    target.answerResult = null;
    target.answerResultView = null;
    target.errorCorrect = null;
    target.wrongNumStatView = null;
    target.mLinAnalyse = null;
    target.studentChoiceState = null;
    target.readingRecyclerView = null;
    target.readingView = null;
    target.topicView = null;
    target.dragView = null;
    target.rootView = null;
  }
}
