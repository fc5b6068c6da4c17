/*
 * Binds the views of ClassDynamic2Activity's layout to its fields and attaches click handlers for
 * the rank and menu buttons through ButterKnife. The constructor looks each view up by ID under
 * the root and fails with an exception naming the field if a required view is missing or has the
 * wrong type. Both buttons forward to the same target.onClick with the clicked view, so the
 * activity has to tell them apart. unbind must be called exactly once: it nulls every field set
 * here and detaches both listeners.
 */
package com.cyrevel.wisdom.structure.circle;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class ClassDynamic2Activity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is what makes a repeated unbind throw.
     */
    private ClassDynamic2Activity target;

    /**
     * These two fields hold the two clickable views so unbind can remove their listeners.
     */
    private View view7f0800f4;
    private View view7f0800cc;

    public ClassDynamic2Activity_ViewBinding(ClassDynamic2Activity target) {
        // Uses the window's decor view, so the activity's content must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ClassDynamic2Activity_ViewBinding(final ClassDynamic2Activity target, View source) {
        this.target = target;

        View view;
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.classDynamicTitle = Utils.findRequiredViewAsType(source, R.id.class_dynamic_title, "field 'classDynamicTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        // Typed as the UI library's layout class, so the layout must use that exact type or the
        // cast check fails.
        target.replyButton = Utils.findRequiredViewAsType(source, R.id.reply_view, "field 'replyButton'", AutoRelativeLayout.class);
        target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'commentEditText'", EditText.class);
        target.commentSpace = Utils.findRequiredViewAsType(source, R.id.rel_comment, "field 'commentSpace'", RelativeLayout.class);
        target.mClassSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'mClassSelectRecyclerView'", RecyclerView.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.control_button, "field 'audioView'", PlayAudioRecordBottomControl.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The rank button is both a field and a click target, so it is found once and then cast
        // with a type check.
        view = Utils.findRequiredView(source, R.id.img_rank, "field 'mIVRank' and method 'onClick'");
        // The cast repeats the ID and field name so that a failure message names what went wrong.
        target.mIVRank = Utils.castView(view, R.id.img_rank, "field 'mIVRank'", ImageView.class);
        view7f0800f4 = view;
        // Debounced so rapid repeat taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The menu button is click-only; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.img_menu, "method 'onClick'");
        view7f0800cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClassDynamic2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding stops holding the activity.
        this.target = null;

        target.backArrow = null;
        target.appBarLayout = null;
        target.classDynamicTitle = null;
        target.recyclerView = null;
        target.replyButton = null;
        target.commentEditText = null;
        target.commentSpace = null;
        target.mClassSelectRecyclerView = null;
        target.fragmentContainer = null;
        target.emptyView = null;
        target.audioView = null;
        target.swipeRefreshLayout = null;
        // mIVRank is cleared with the other fields, but its listener is removed separately below
        // through the saved view.
        target.mIVRank = null;

        // Each anonymous listener keeps the activity reachable, so both are detached.
        view7f0800f4.setOnClickListener(null);
        view7f0800f4 = null;
        view7f0800cc.setOnClickListener(null);
        view7f0800cc = null;
    }
}
