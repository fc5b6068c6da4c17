/*
 * Connects the fragment's view fields to views in its inflated layout and later releases them. The
 * constructor looks up each field by its resource id and checks its type. unbind clears the same
 * fields so the fragment no longer holds the views, so both methods must cover the same set of
 * fields.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.PinyinFillBlankView;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class DoPinyinFillBlankFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards, which marks the binding as cleared.
     */
    private DoPinyinFillBlankFragment target;

    public DoPinyinFillBlankFragment_ViewBinding(DoPinyinFillBlankFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type throws, and the message names
        // the field.
        target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
        target.pinyinView = Utils.findRequiredViewAsType(source, R.id.pinyin_fill_blank_view, "field 'pinyinView'", PinyinFillBlankView.class);
        target.correctAnswer = Utils.findRequiredViewAsType(source, R.id.correct_answer, "field 'correctAnswer'", TextView.class);
        target.correctAnswerView = Utils.findRequiredViewAsType(source, R.id.correct_answer_view, "field 'correctAnswerView'", AutoLinearLayout.class);
        target.answerResult = Utils.findRequiredViewAsType(source, R.id.answer_result, "field 'answerResult'", TextView.class);
        target.answerResultView = Utils.findRequiredViewAsType(source, R.id.answer_result_view, "field 'answerResultView'", AutoRelativeLayout.class);
        target.errorCorrect = Utils.findRequiredViewAsType(source, R.id.error_correct, "field 'errorCorrect'", TextView.class);
        target.wrongNumStatView = Utils.findRequiredViewAsType(source, R.id.wrong_num_statistic_view, "field 'wrongNumStatView'", AutoLinearLayout.class);
        target.mLLAnalyse = Utils.findRequiredViewAsType(source, R.id.lin_analyse, "field 'mLLAnalyse'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DoPinyinFillBlankFragment target = this.target;
        // A second unbind call fails with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the views be released while the fragment object itself lives on.
        target.topicRecyclerView = null;
        target.pinyinView = null;
        target.correctAnswer = null;
        target.correctAnswerView = null;
        target.answerResult = null;
        target.answerResultView = null;
        target.errorCorrect = null;
        target.wrongNumStatView = null;
        target.mLLAnalyse = null;
    }
}
