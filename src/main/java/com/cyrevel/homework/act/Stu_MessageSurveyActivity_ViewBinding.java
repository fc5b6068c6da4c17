/*
 * Lets ButterKnife bind the survey screen's list, title, submit button and submit bar to
 * Stu_MessageSurveyActivity, and route back-button taps to its onViewClicked. unbind clears those
 * four fields and detaches the listener. A second unbind call throws IllegalStateException.
 */
package com.cyrevel.homework.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class Stu_MessageSurveyActivity_ViewBinding implements Unbinder {
    private Stu_MessageSurveyActivity target;

    private View view2131297254;

    public Stu_MessageSurveyActivity_ViewBinding(Stu_MessageSurveyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Stu_MessageSurveyActivity_ViewBinding(final Stu_MessageSurveyActivity target, View source) {
        this.target = target;

        View view;
        // The layout id rcv_base differs from the field name rcvBase; the message string names the
        // field so a failed lookup points at it.
        target.rcvBase = Utils.findRequiredViewAsType(source, R.id.rcv_base, "field 'rcvBase'", RecyclerView.class);
        target.action_bar_title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
        target.sendView = Utils.findRequiredViewAsType(source, R.id.sendView, "field 'sendView'", RelativeLayout.class);
        // Only the click handler needs this view, so it is stored here rather than in a field of
        // the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131297254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        Stu_MessageSurveyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvBase = null;
        target.action_bar_title = null;
        target.submitBtn = null;
        target.sendView = null;

        // unbind must run after the constructor, since this view is assigned only there.
        view2131297254.setOnClickListener(null);
        view2131297254 = null;
    }
}
