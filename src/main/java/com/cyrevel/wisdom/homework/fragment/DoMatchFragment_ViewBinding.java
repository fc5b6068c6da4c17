/*
 * Connects DoMatchFragment's view fields to views in an inflated layout and later clears them. The
 * constructor looks up each id in source and assigns the result straight to the fragment's fields,
 * so those fields cannot be private. unbind nulls the same fields and drops the fragment
 * reference.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class DoMatchFragment_ViewBinding implements Unbinder {
  private DoMatchFragment target;

  public DoMatchFragment_ViewBinding(DoMatchFragment target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field, such as "field 'topicRecyclerView'", when
    // the id is absent or the view has another type.
    target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
    // Assigned as a plain View, so no type is checked for this one.
    target.matchView = Utils.findRequiredView(source, R.id.match_view, "field 'matchView'");
    target.correctAnswer = Utils.findRequiredViewAsType(source, R.id.correct_answer, "field 'correctAnswer'", TextView.class);
    target.answerResult = Utils.findRequiredViewAsType(source, R.id.answer_result, "field 'answerResult'", TextView.class);
    target.answerResultView = Utils.findRequiredViewAsType(source, R.id.answer_result_view, "field 'answerResultView'", AutoRelativeLayout.class);
    target.errorCorrect = Utils.findRequiredViewAsType(source, R.id.error_correct, "field 'errorCorrect'", TextView.class);
    target.correctAnswerView = Utils.findRequiredViewAsType(source, R.id.correct_answer_view, "field 'correctAnswerView'", AutoLinearLayout.class);
    target.wrongNumStatView = Utils.findRequiredViewAsType(source, R.id.wrong_num_statistic_view, "field 'wrongNumStatView'", AutoLinearLayout.class);
    target.mLLAnalyse = Utils.findRequiredViewAsType(source, R.id.lin_analyse, "field 'mLLAnalyse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DoMatchFragment target = this.target;
    // A second call finds the reference already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicRecyclerView = null;
    target.matchView = null;
    target.correctAnswer = null;
    target.answerResult = null;
    target.answerResultView = null;
    target.errorCorrect = null;
    target.correctAnswerView = null;
    target.wrongNumStatView = null;
    target.mLLAnalyse = null;
  }
}
