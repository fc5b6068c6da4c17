/*
 * Connects the activity's annotated view fields to the views found under a root view, and clears
 * them again. The one-argument constructor uses the window's decor view as that root. The
 * two-argument constructor looks up each id and casts it to the field's type, so a missing view or
 * a wrong type fails at bind time with a message naming the field. unbind sets every bound field
 * and the stored target to null, so a second call throws IllegalStateException.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.fileselector.R;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoFrameLayout;

public class TeacherCheckOralHomeworkActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound; null marks the bindings as cleared.
	 */
	private TeacherCheckOralHomeworkActivity target;

	@UiThread
	public TeacherCheckOralHomeworkActivity_ViewBinding(TeacherCheckOralHomeworkActivity target) {
		// Binding against the decor view requires the content view to be set first, as onCreate
		// does before ButterKnife.bind.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TeacherCheckOralHomeworkActivity_ViewBinding(TeacherCheckOralHomeworkActivity target, View source) {
		this.target = target;

		target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoFrameLayout.class);
		target.backArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.back_arrow, "field 'backArrow'", ImageView.class);
		target.studentName = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.title, "field 'studentName'", TextView.class);
		target.studentHomeworkContainer = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.student_homework_container, "field 'studentHomeworkContainer'", FrameLayout.class);
		target.teacherCorrectContainer = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.teacher_correct_container, "field 'teacherCorrectContainer'", FrameLayout.class);
		target.emptyView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
		target.evaluateText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.click_to_evaluation, "field 'evaluateText'", TextView.class);
		target.revise = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.revise, "field 'revise'", TextView.class);
		target.pass = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.pass, "field 'pass'", TextView.class);
		target.star1 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star1, "field 'star1'", ImageView.class);
		target.star2 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star2, "field 'star2'", ImageView.class);
		target.star3 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star3, "field 'star3'", ImageView.class);
		target.star4 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star4, "field 'star4'", ImageView.class);
		target.star5 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star5, "field 'star5'", ImageView.class);
		// separateLine1 is a plain View, so it is looked up without a type cast.
		target.separateLine1 = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.separate_line1, "field 'separateLine1'");
		target.audioView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TeacherCheckOralHomeworkActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is cleared before its fields, so any later unbind hits the null check above.
		this.target = null;

		target.rootView = null;
		target.backArrow = null;
		target.studentName = null;
		target.studentHomeworkContainer = null;
		target.teacherCorrectContainer = null;
		target.emptyView = null;
		target.evaluateText = null;
		target.revise = null;
		target.pass = null;
		target.star1 = null;
		target.star2 = null;
		target.star3 = null;
		target.star4 = null;
		target.star5 = null;
		target.separateLine1 = null;
		target.audioView = null;
	}
}
