/*
 * Connects MessageStudentCalendarActivity to its views with ButterKnife: it fills the grid and
 * title fields from the given root view and wires the back button to onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener, and calling it a second time
 * throws IllegalStateException.
 */
package com.cyrevel.homework.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class MessageStudentCalendarActivity_ViewBinding implements Unbinder {
    private MessageStudentCalendarActivity target;

    private View view;

    public MessageStudentCalendarActivity_ViewBinding(MessageStudentCalendarActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MessageStudentCalendarActivity_ViewBinding(final MessageStudentCalendarActivity target, View source) {
        this.target = target;

        View view;
        target.rcvBase = Utils.findRequiredViewAsType(source, R.id.rcv_base, "field 'rcvBase'", RecyclerView.class);
        // The title id comes from the com.example.tpns R class, not the app's own.
        target.action_bar_title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
        // findRequiredView throws if the layout lacks the back button id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MessageStudentCalendarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvBase = null;
        target.action_bar_title = null;

        this.view.setOnClickListener(null);
        this.view = null;
    }
}
