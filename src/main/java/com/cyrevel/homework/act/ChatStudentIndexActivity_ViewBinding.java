/*
 * Binds ChatStudentIndexActivity's views by id. The constructor fills the activity's RecyclerView
 * and title fields and gives the back button a debounced listener that calls onViewClicked. unbind
 * reverses all of this, once.
 */
package com.cyrevel.homework.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class ChatStudentIndexActivity_ViewBinding implements Unbinder {
    private ChatStudentIndexActivity target;

    private View view;

    @UiThread
    public ChatStudentIndexActivity_ViewBinding(ChatStudentIndexActivity target) {
        // Looks up ids under the window's decor view, which covers the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatStudentIndexActivity_ViewBinding(final ChatStudentIndexActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type; the quoted field name is
        // used in the error message.
        target.rcvBase = Utils.findRequiredViewAsType(source, R.id.rcv_base, "field 'rcvBase'", RecyclerView.class);
        target.action_bar_title = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_linear, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChatStudentIndexActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcvBase = null;
        target.action_bar_title = null;

        // Removing the listener drops the back button's reference to the activity.
        view.setOnClickListener(null);
        view = null;
    }
}
