/*
 * Connects the sorting fragment to its inflated layout. When ButterKnife.bind runs in the
 * fragment's onCreateView, this constructor looks up nine required views by id and assigns them to
 * the fragment's matching fields. A missing id or a wrong view type stops construction with an
 * error that quotes the field description. Calling unbind once clears the fields; calling it again
 * throws.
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
import com.cyrevel.ui.completion.DraweeTextView;
import com.cyrevel.wisdom.zxxy.R;

public class DoSortFragment_ViewBinding implements Unbinder {
    private DoSortFragment target;

    /**
     * Every lookup is typed, so the id's view must be, or extend, the class given; dragGridView
     * and topicRecyclerView must both be RecyclerViews.
     */
    public DoSortFragment_ViewBinding(DoSortFragment target, View source) {
        this.target = target;

        target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
        target.dragGridView = Utils.findRequiredViewAsType(source, R.id.do_sort_grid_view, "field 'dragGridView'", RecyclerView.class);
        target.correctAnswer = Utils.findRequiredViewAsType(source, R.id.correct_answer, "field 'correctAnswer'", DraweeTextView.class);
        target.correctAnswerView = Utils.findRequiredViewAsType(source, R.id.correct_answer_view, "field 'correctAnswerView'", AutoLinearLayout.class);
        target.answerResult = Utils.findRequiredViewAsType(source, R.id.answer_result, "field 'answerResult'", TextView.class);
        target.answerResultView = Utils.findRequiredViewAsType(source, R.id.answer_result_view, "field 'answerResultView'", AutoRelativeLayout.class);
        target.errorCorrect = Utils.findRequiredViewAsType(source, R.id.error_correct, "field 'errorCorrect'", TextView.class);
        target.wrongNumStatView = Utils.findRequiredViewAsType(source, R.id.wrong_num_statistic_view, "field 'wrongNumStatView'", AutoLinearLayout.class);
        target.mLLAnalyse= Utils.findRequiredViewAsType(source, R.id.lin_analyse, "field 'mLLAnalyse'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DoSortFragment target = this.target;
        // Prevents a second unbind. The target reference is cleared before the view fields so that
        // any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these releases the fragment's hold on the destroyed view tree; DoSortFragment
        // code that runs after this would see null views.
        target.topicRecyclerView = null;
        target.dragGridView = null;
        target.correctAnswer = null;
        target.correctAnswerView = null;
        target.answerResult = null;
        target.answerResultView = null;
        target.errorCorrect = null;
        target.wrongNumStatView = null;
        target.mLLAnalyse= null;
    }
}
