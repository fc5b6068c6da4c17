/*
 * Binds the topic selection fragment's views by resource id into its fields. It also wires the
 * range selector text so that taps reach the fragment's onViewClick through a debouncing listener.
 * unbind clears the same fields and that one listener, and it throws if run a second time.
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

public class TeacherChooseOralTopicFragment_ViewBinding implements Unbinder {
    private TeacherChooseOralTopicFragment target;
    /**
     * Held so unbind can detach the listener after the fragment's mTvSelect field has been nulled.
     */
    private View tvSelectView;

    public TeacherChooseOralTopicFragment_ViewBinding(final TeacherChooseOralTopicFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view has another type, and the message
        // names the quoted field.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.completeButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'completeButton'", TextView.class);
        target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
        target.allSelect = Utils.findRequiredViewAsType(source, R.id.all_topic_check_state, "field 'allSelect'", ImageView.class);
        target.selectNumberText = Utils.findRequiredViewAsType(source, R.id.select_number_text, "field 'selectNumberText'", TextView.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", PlayAudioRecordBottomControl.class);
        // This view's taps go straight to onViewClick rather than onClick, so its branch in the
        // fragment runs without passing through onClickViewAnimal.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClick'");
        target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        tvSelectView = view;
        view.setOnClickListener(new  DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Must be bound before the fragment's initViews runs, since that method attaches a
        // checked-change listener to this box right away.
        target.mCBSelect = Utils.findRequiredViewAsType(source, R.id.check_box_select, "field 'mCBSelect'", CheckBox.class);
    }

    @Override
    public void unbind() {
        TeacherChooseOralTopicFragment target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backArrow = null;
        target.completeButton = null;
        target.topicRecyclerView = null;
        target.allSelect = null;
        target.selectNumberText = null;
        target.audioView = null;
        target.mTvSelect = null;
        target.mCBSelect = null;

        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
    }
}
