/*
 * Lets ButterKnife bind the list and title views of Stu_MessageLookHWActivity, and route
 * back-button taps to its onViewClicked. unbind nulls both fields and detaches the listener. A
 * second unbind call throws IllegalStateException.
 */
package com.cyrevel.homework.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class Stu_MessageLookHWActivity_ViewBinding implements Unbinder {
    private Stu_MessageLookHWActivity target;

    private View view2131297254;

    public Stu_MessageLookHWActivity_ViewBinding(Stu_MessageLookHWActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is final so the anonymous click listener below can call it.
     */
    public Stu_MessageLookHWActivity_ViewBinding(final Stu_MessageLookHWActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerViewWork = Utils.findRequiredViewAsType(source, R.id.recyclerViewWork, "field 'recyclerViewWork'", RecyclerView.class);
        target.action_bar_title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
        // The back button is looked up only to attach the click handler; the activity keeps no
        // field for it.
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
        Stu_MessageLookHWActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewWork = null;
        target.action_bar_title = null;

        // Clearing the listener stops the stored view from keeping the activity alive through the
        // anonymous listener.
        view2131297254.setOnClickListener(null);
        view2131297254 = null;
    }
}
