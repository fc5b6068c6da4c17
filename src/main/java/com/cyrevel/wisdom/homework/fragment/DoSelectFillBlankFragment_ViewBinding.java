/*
 * Connects a fill-in-blank fragment to the views of its inflated layout. The constructor looks up
 * nineteen views by resource id under the given root and stores each one into a field of the
 * fragment, and unbind later clears those same fields. The fragment can rely on these fields only
 * between construction and unbind. Every lookup is required, so if the layout lacks any of these
 * ids, or holds a view of a different type under one, construction fails with an error quoting
 * that field's description string.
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
import com.cyrevel.ui.completion.CEditViewGroup;
import com.cyrevel.ui.completion.DraweeTextView;
import com.cyrevel.ui.flowlayout.TagFlowLayout;
import com.cyrevel.wisdom.zxxy.R;

public class DoSelectFillBlankFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private DoSelectFillBlankFragment target;

    /**
     * Assignment order does not matter because each lookup is independent, but all must succeed
     * before the fragment can use any of them.
     */
    public DoSelectFillBlankFragment_ViewBinding(DoSelectFillBlankFragment target, View source) {
        this.target = target;

        target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
        target.completionBlank = Utils.findRequiredViewAsType(source, R.id.completionBlank, "field 'completionBlank'", DraweeTextView.class);
        target.completionEditViewGroup = Utils.findRequiredViewAsType(source, R.id.editBlankArray, "field 'completionEditViewGroup'", CEditViewGroup.class);
        target.keyboardView = Utils.findRequiredViewAsType(source, R.id.select_fill_blank_keyboard_view, "field 'keyboardView'", AutoFrameLayout.class);
        target.hideKeyboard = Utils.findRequiredViewAsType(source, R.id.hide_keyboard, "field 'hideKeyboard'", ImageView.class);
        target.optionFlowLayout = Utils.findRequiredViewAsType(source, R.id.option_flow_layout, "field 'optionFlowLayout'", TagFlowLayout.class);
        // Uses the untyped lookup, so any View subclass under this id is accepted without a cast.
        target.spaceView = Utils.findRequiredView(source, R.id.space_view, "field 'spaceView'");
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
        // This id comes from the R class of the com.lornevik.fileselector package rather than the
        // app's own R, so the inflated layout must use that resource id for the root view.
        target.rootView = Utils.findRequiredViewAsType(source, com.lornevik.fileselector.R.id.root_view, "field 'rootView'", AutoLinearLayout.class);
        target.mLLAnalyse= Utils.findRequiredViewAsType(source, R.id.lin_analyse, "field 'mLLAnalyse'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DoSelectFillBlankFragment target = this.target;
        // Calling unbind a second time throws instead of doing nothing. The target is copied to a
        // local and the field cleared before the views are nulled, so any later call sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the view hierarchy; code that
        // reads these fields after unbind gets null.
        target.topicRecyclerView = null;
        target.completionBlank = null;
        target.completionEditViewGroup = null;
        target.keyboardView = null;
        target.hideKeyboard = null;
        target.optionFlowLayout = null;
        target.spaceView = null;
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
        target.mLLAnalyse= null;
    }
}
