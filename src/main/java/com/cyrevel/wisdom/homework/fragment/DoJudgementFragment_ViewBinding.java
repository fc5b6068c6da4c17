/*
 * Fills each view field of DoJudgementFragment by finding its id under the given source view and
 * casting it to the field's declared type. ButterKnife's findRequiredView calls throw when a view
 * is missing, and the quoted field name appears in that error. unbind sets every field back to
 * null and drops the target, so the fragment stops holding its views. A second unbind throws.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class DoJudgementFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as its guard.
   */
  private DoJudgementFragment target;

  public DoJudgementFragment_ViewBinding(DoJudgementFragment target, View source) {
    this.target = target;

    target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
    target.judgementRecyclerView = Utils.findRequiredViewAsType(source, R.id.judgement_option_recycler_view, "field 'judgementRecyclerView'", RecyclerView.class);
    // spaceView is declared as a plain View, so no cast is needed.
    target.spaceView = Utils.findRequiredView(source, R.id.space_view, "field 'spaceView'");
    target.tKey = Utils.findRequiredViewAsType(source, R.id.t_key, "field 'tKey'", TextView.class);
    target.fKey = Utils.findRequiredViewAsType(source, R.id.f_key, "field 'fKey'", TextView.class);
    target.hideKeyboard = Utils.findRequiredViewAsType(source, R.id.hide_keyboard, "field 'hideKeyboard'", ImageView.class);
    target.judgementKeyboardView = Utils.findRequiredViewAsType(source, R.id.judgement_keyboard_view, "field 'judgementKeyboardView'", AutoFrameLayout.class);
    target.correctAnswer = Utils.findRequiredViewAsType(source, R.id.correct_answer, "field 'correctAnswer'", TextView.class);
    target.correctAnswerView = Utils.findRequiredViewAsType(source, R.id.correct_answer_view, "field 'correctAnswerView'", AutoLinearLayout.class);
    target.answerResult = Utils.findRequiredViewAsType(source, R.id.answer_result, "field 'answerResult'", TextView.class);
    target.answerResultView = Utils.findRequiredViewAsType(source, R.id.answer_result_view, "field 'answerResultView'", AutoRelativeLayout.class);
    target.errorCorrect = Utils.findRequiredViewAsType(source, R.id.error_correct, "field 'errorCorrect'", TextView.class);
    target.wrongNumStatView = Utils.findRequiredViewAsType(source, R.id.wrong_num_statistic_view, "field 'wrongNumStatView'", AutoLinearLayout.class);
    target.readingRecyclerView = Utils.findRequiredViewAsType(source, R.id.reading_recycler_view, "field 'readingRecyclerView'", RecyclerView.class);
    target.readingView = Utils.findRequiredViewAsType(source, R.id.reading_view, "field 'readingView'", ScrollView.class);
    target.topicView = Utils.findRequiredViewAsType(source, R.id.topic_view, "field 'topicView'", ScrollView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'dragView'", AutoRelativeLayout.class);
    // Like the annotation, this looks up an id from another package's R class inside the
    // fragment's layout.
    target.rootView = Utils.findRequiredViewAsType(source, com.lornevik.fileselector.R.id.root_view, "field 'rootView'", AutoLinearLayout.class);
    target.mLLAnalyse = Utils.findRequiredViewAsType(source, R.id.lin_analyse, "field 'mLLAnalyse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DoJudgementFragment target = this.target;
    // A second unbind fails here instead of quietly nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard trips even if a later step fails.
    this.target = null;

    // Every bound field is nulled, one line per field, matching the lookups in the constructor.
    target.topicRecyclerView = null;
    target.judgementRecyclerView = null;
    target.spaceView = null;
    target.tKey = null;
    target.fKey = null;
    target.hideKeyboard = null;
    target.judgementKeyboardView = null;
    target.correctAnswer = null;
    target.correctAnswerView = null;
    target.answerResult = null;
    target.answerResultView = null;
    target.errorCorrect = null;
    target.wrongNumStatView = null;
    target.readingRecyclerView = null;
    target.readingView = null;
    target.topicView = null;
    target.dragView = null;
    target.rootView = null;
    target.mLLAnalyse = null;
  }
}
