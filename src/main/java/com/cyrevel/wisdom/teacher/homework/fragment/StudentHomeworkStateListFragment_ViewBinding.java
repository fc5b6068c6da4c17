/*
 * Connects StudentHomeworkStateListFragment to its layout by assigning its four view fields, and
 * routes taps on the notification row to the fragment's onClick. unbind reverses this: it clears
 * the fields and removes the click listener.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class StudentHomeworkStateListFragment_ViewBinding implements Unbinder {
    private StudentHomeworkStateListFragment target;

    private View relNotiView;

    public StudentHomeworkStateListFragment_ViewBinding(final StudentHomeworkStateListFragment target, View source) {
        this.target = target;

        target.completeState = Utils.findRequiredViewAsType(source, R.id.complete_state, "field 'completeState'", TextView.class);
        target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
        target.studentRecyclerView = Utils.findRequiredViewAsType(source, R.id.student_recycler_view, "field 'studentRecyclerView'", RecyclerView.class);
        // A single lookup serves both the field and the click wiring; castView throws if the view
        // is not a RelativeLayout.
        View view = Utils.findRequiredView(source, R.id.rel_noti, "field 'mRLNoti' and method 'onClick'");
        target.mRLNoti = Utils.castView(view, R.id.rel_noti, "field 'mRLNoti'", RelativeLayout.class);
        // The view is kept here so unbind can remove the listener after the fragment's field has
        // been cleared.
        relNotiView = view;
        // The debouncing listener drops a tap that follows the previous one too quickly, then
        // calls the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StudentHomeworkStateListFragment target = this.target;
        // Calling unbind twice throws, because target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.completeState = null;
        target.stateText = null;
        target.studentRecyclerView = null;
        target.mRLNoti = null;

        // Removing the listener means the row no longer holds a reference to the fragment after
        // unbinding.
        relNotiView.setOnClickListener(null);
        relNotiView = null;
    }
}
