/*
 * Connects the activity to its layout: the constructor looks up four required views and stores
 * them in the activity's fields, then attaches debouncing click listeners to three views that all
 * forward to the activity's single onClick. Each clickable view is also kept in a field so unbind
 * can detach its listener and drop the reference.
 */
package com.cyrevel.wisdom.structure.study;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tpns.R;
import com.lornevik.widget.TagLayoutView;

public class OneKeyNotificationActivity_ViewBinding implements Unbinder {
    private OneKeyNotificationActivity target;
    private View view2131298491;
    private View view2131298490;
    private View view2131297202;

    public OneKeyNotificationActivity_ViewBinding(OneKeyNotificationActivity target) {
        // Uses the window's decor view as the root to search, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public OneKeyNotificationActivity_ViewBinding(final OneKeyNotificationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the view is absent or of another
        // type, so binding does not leave these fields silently null.
        target.mTV1 = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTV1'", TextView.class);
        target.mTV2 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.text_revise, "field 'mTV2'", TextView.class);
        target.mTagLayout = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.tag_layout, "field 'mTagLayout'", TagLayoutView.class);
        target.mTagLayoutRevise = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.tag_layout_revise, "field 'mTagLayoutRevise'", TagLayoutView.class);
        view = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.tv_send_wx_qq, "method 'onClick'");
        view2131298491 = view;
        // All three listeners call the same onClick, which tells the actions apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.tv_send_message, "method 'onClick'");
        view2131298490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.iv_title_back, "method 'onClick'");
        view2131297202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OneKeyNotificationActivity target = this.target;
        // A second unbind throws, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTV1 = null;
        target.mTV2 = null;
        target.mTagLayout = null;
        target.mTagLayoutRevise = null;

        // Listeners are removed as the fields are nulled, so the views stop calling into the
        // released activity.
        view2131298491.setOnClickListener(null);
        view2131298491 = null;
        view2131298490.setOnClickListener(null);
        view2131298490 = null;
        view2131297202.setOnClickListener(null);
        view2131297202 = null;
    }
}
