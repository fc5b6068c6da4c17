/*
 * Looks up each view by id in the inflated layout and assigns it to the matching fragment field.
 * The constructor fails if a required view is missing. unbind clears every field and may be called
 * only once, and both run on the UI thread.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.support.annotation.UiThread;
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
import com.cyrevel.wisdom.zxxy.R;

public class DoFillBlankFragment_ViewBinding implements Unbinder {
	/**
	 * The fragment whose fields are bound. It is set to null by unbind.
	 */
	private DoFillBlankFragment target;

	@UiThread
	public DoFillBlankFragment_ViewBinding(DoFillBlankFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is not found or the view has another type. The
		// quoted field name is used in that error message.
		target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
		target.completionBlank = Utils.findRequiredViewAsType(source, R.id.completionBlank, "field 'completionBlank'", DraweeTextView.class);
		target.completionEditViewGroup = Utils.findRequiredViewAsType(source, R.id.editBlankArray, "field 'completionEditViewGroup'", CEditViewGroup.class);
		target.correctAnswer = Utils.findRequiredViewAsType(source, R.id.correct_answer, "field 'correctAnswer'", TextView.class);
		target.correctAnswerView = Utils.findRequiredViewAsType(source, R.id.correct_answer_view, "field 'correctAnswerView'", AutoLinearLayout.class);
		target.answerResult = Utils.findRequiredViewAsType(source, R.id.answer_result, "field 'answerResult'", TextView.class);
		target.answerResultView = Utils.findRequiredViewAsType(source, R.id.answer_result_view, "field 'answerResultView'", AutoRelativeLayout.class);
		target.errorCorrect = Utils.findRequiredViewAsType(source, R.id.error_correct, "field 'errorCorrect'", TextView.class);
		target.hideKeyboard = Utils.findRequiredViewAsType(source, R.id.hide_keyboard, "field 'hideKeyboard'", ImageView.class);
		target.mathsKeyboardView = Utils.findRequiredViewAsType(source, R.id.maths_keyboard_view, "field 'mathsKeyboardView'", AutoFrameLayout.class);
		// Only a plain View is required here, so no type check is made.
		target.spaceView = Utils.findRequiredView(source, R.id.space_view, "field 'spaceView'");
		target.wrongNumStatView = Utils.findRequiredViewAsType(source, R.id.wrong_num_statistic_view, "field 'wrongNumStatView'", AutoLinearLayout.class);
		target.readingRecyclerView = Utils.findRequiredViewAsType(source, R.id.reading_recycler_view, "field 'readingRecyclerView'", RecyclerView.class);
		target.readingView = Utils.findRequiredViewAsType(source, R.id.reading_view, "field 'readingView'", ScrollView.class);
		target.topicView = Utils.findRequiredViewAsType(source, R.id.topic_view, "field 'topicView'", ScrollView.class);
		target.dragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'dragView'", AutoRelativeLayout.class);
		// This id comes from a different package's R class than the other lookups.
		target.rootView = Utils.findRequiredViewAsType(source, com.lornevik.fileselector.R.id.root_view, "field 'rootView'", AutoLinearLayout.class);
		target.mLLAnalyse = Utils.findRequiredViewAsType(source, R.id.lin_analyse, "field 'mLLAnalyse'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		DoFillBlankFragment target = this.target;
		// Clearing target before the fields makes a second call to unbind fail fast.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each field releases the fragment's references to the view hierarchy.
		target.topicRecyclerView = null;
		target.completionBlank = null;
		target.completionEditViewGroup = null;
		target.correctAnswer = null;
		target.correctAnswerView = null;
		target.answerResult = null;
		target.answerResultView = null;
		target.errorCorrect = null;
		target.hideKeyboard = null;
		target.mathsKeyboardView = null;
		target.spaceView = null;
		target.wrongNumStatView = null;
		target.readingRecyclerView = null;
		target.readingView = null;
		target.topicView = null;
		target.dragView = null;
		target.rootView = null;
		target.mLLAnalyse = null;
	}
}
