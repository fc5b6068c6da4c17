/*
 * Connects the fragment's layout views to its package-visible fields. The constructor finds each
 * view by id in the inflated source and assigns it to the target, and unbind sets the same twelve
 * fields back to null so the fragment keeps no references to its views.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class DoAxisFillBlankFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind runs, which is how a repeated unbind is detected.
     */
    private DoAxisFillBlankFragment target;

    /**
     * Each lookup requires the view to exist with the given type. The quoted field name identifies
     * which field failed if it is missing or has the wrong type. mViewHideKeyBoard uses
     * findRequiredView because its field is a plain View.
     */
    public DoAxisFillBlankFragment_ViewBinding(DoAxisFillBlankFragment target, View source) {
        this.target = target;

        target.topicImage = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'topicImage'", SimpleDraweeView.class);
        target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.edit_text_container, "field 'container'", AutoFrameLayout.class);
        target.correctAnswer = Utils.findRequiredViewAsType(source, R.id.correct_answer, "field 'correctAnswer'", TextView.class);
        target.correctAnswerView = Utils.findRequiredViewAsType(source, R.id.correct_answer_view, "field 'correctAnswerView'", AutoLinearLayout.class);
        target.answerResult = Utils.findRequiredViewAsType(source, R.id.answer_result, "field 'answerResult'", TextView.class);
        target.answerResultView = Utils.findRequiredViewAsType(source, R.id.answer_result_view, "field 'answerResultView'", AutoRelativeLayout.class);
        target.errorCorrect = Utils.findRequiredViewAsType(source, R.id.error_correct, "field 'errorCorrect'", TextView.class);
        target.wrongNumStatView = Utils.findRequiredViewAsType(source, R.id.wrong_num_statistic_view, "field 'wrongNumStatView'", AutoLinearLayout.class);
        target.mLLAnalyse = Utils.findRequiredViewAsType(source, R.id.lin_analyse, "field 'mLLAnalyse'", LinearLayout.class);
        target.mViewHideKeyBoard = Utils.findRequiredView(source, R.id.hide_keyboard, "field 'mViewHideKeyBoard'");
        target.mathsKeyboardView = Utils.findRequiredViewAsType(source, R.id.maths_keyboard_view, "field 'mathsKeyboardView'", AutoFrameLayout.class);
    }

    @Override
    public void unbind() {
        DoAxisFillBlankFragment target = this.target;
        // The target is cleared before the fields, so a second call throws IllegalStateException
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topicImage = null;
        target.topicRecyclerView = null;
        target.container = null;
        target.correctAnswer = null;
        target.correctAnswerView = null;
        target.answerResult = null;
        target.answerResultView = null;
        target.errorCorrect = null;
        target.wrongNumStatView = null;
        target.mLLAnalyse = null;
        target.mViewHideKeyBoard = null;
        target.mathsKeyboardView = null;
    }
}
