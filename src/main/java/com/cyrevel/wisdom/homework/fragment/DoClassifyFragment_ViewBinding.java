/*
 * Ties DoClassifyFragment's @BindView fields to views in an inflated layout and later clears them.
 * The constructor, reached through ButterKnife.bind, looks up each view id in the root view and
 * assigns the view, cast to the field's type. A missing or mistyped view therefore fails at bind
 * time, not on first use. unbind undoes this once and drops the reference to the fragment.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.ui.completion.DraweeTextView;
import com.cyrevel.wisdom.zxxy.R;

public class DoClassifyFragment_ViewBinding implements Unbinder {
    /**
     * Set from binding until unbind; null afterwards marks the binding as used up.
     */
    private DoClassifyFragment target;

    @UiThread
    public DoClassifyFragment_ViewBinding(DoClassifyFragment target, View source) {
        this.target = target;

        // The quoted field description goes into the exception message if the id is absent or the
        // view has the wrong type.
        target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
        // classifyView needs no cast because the field is a plain View.
        target.classifyView = Utils.findRequiredView(source, R.id.classify_view, "field 'classifyView'");
        target.parentScrollView = Utils.findRequiredViewAsType(source, R.id.parent_scrollview, "field 'parentScrollView'", ScrollView.class);
        target.correctAnswer = Utils.findRequiredViewAsType(source, R.id.correct_answer, "field 'correctAnswer'", DraweeTextView.class);
        target.correctAnswerView = Utils.findRequiredViewAsType(source, R.id.correct_answer_view, "field 'correctAnswerView'", AutoLinearLayout.class);
        target.answerResult = Utils.findRequiredViewAsType(source, R.id.answer_result, "field 'answerResult'", TextView.class);
        target.wrongNumStatView = Utils.findRequiredViewAsType(source, R.id.wrong_num_statistic_view, "field 'wrongNumStatView'", AutoLinearLayout.class);
        target.answerResultView = Utils.findRequiredViewAsType(source, R.id.answer_result_view, "field 'answerResultView'", AutoRelativeLayout.class);
        target.errorCorrect = Utils.findRequiredViewAsType(source, R.id.error_correct, "field 'errorCorrect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoClassifyFragment target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the fragment outlive its view hierarchy without keeping
        // those views reachable.
        target.topicRecyclerView = null;
        target.classifyView = null;
        target.parentScrollView = null;
        target.correctAnswer = null;
        target.correctAnswerView = null;
        target.answerResult = null;
        target.wrongNumStatView = null;
        target.answerResultView = null;
        target.errorCorrect = null;
    }
}
