/*
 * Binds TeacherChooseTopicFragment's fields to views in its inflated layout and routes taps on
 * tv_select to the fragment's onViewClick. unbind clears every field and the listener, and may run
 * only once.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherChooseTopicFragment_ViewBinding implements Unbinder {
    private TeacherChooseTopicFragment target;

    /**
     * Held so unbind can detach the click listener from the tv_select view.
     */
    private View view2131298488;

    public TeacherChooseTopicFragment_ViewBinding(final TeacherChooseTopicFragment target, View source) {
        this.target = target;

        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.completeButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'completeButton'", TextView.class);
        target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
        target.allSelect = Utils.findRequiredViewAsType(source, R.id.all_topic_check_state, "field 'allSelect'", ImageView.class);
        target.selectNumberText = Utils.findRequiredViewAsType(source, R.id.select_number_text, "field 'selectNumberText'", TextView.class);
        // tv_select is both a field and a click source, so it is fetched once and then cast.
        view2131298488 = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClick'");
        target.mTvSelect = Utils.castView(view2131298488, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        ((View) view2131298488).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls onViewClick directly rather than onClick, so the fragment's tv_select case
                // handles it; the back, select-all and submit views are wired by the fragment's
                // own bindClick.
                target.onViewClick(p0);
            }
        });
        target.mCBSelect = Utils.findRequiredViewAsType(source, R.id.check_box_select, "field 'mCBSelect'", CheckBox.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
    }

    @Override
    public void unbind() {
        TeacherChooseTopicFragment target = this.target;
        // A null target means unbind has already run, so this throws rather than clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.completeButton = null;
        target.topicRecyclerView = null;
        target.allSelect = null;
        target.selectNumberText = null;
        target.mTvSelect = null;
        target.mCBSelect = null;
        target.audioView = null;

        view2131298488.setOnClickListener(null);
        view2131298488 = null;

    }
}
