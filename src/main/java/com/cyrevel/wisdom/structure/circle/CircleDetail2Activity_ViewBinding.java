/*
 * Binds the views of CircleDetail2Activity's layout to its fields and wires the menu button's
 * click to the activity's onClick through ButterKnife. The constructor looks each view up by ID
 * under the given root, and each required lookup fails with an exception naming the field if the
 * view is absent or has the wrong type. unbind must run once after the activity no longer needs
 * its views: it nulls every field it set and detaches the click listener, and a second call
 * throws.
 */
package com.cyrevel.wisdom.structure.circle;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class CircleDetail2Activity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; null after unbind, which is how a repeated unbind is
     * detected.
     */
    private CircleDetail2Activity target;

    /**
     * Kept only so unbind can remove the click listener from the menu button.
     */
    private View view7f0800cc;

    /**
     * Uses the window's decor view as the root, so the content view must already be set before
     * binding.
     */
    public CircleDetail2Activity_ViewBinding(CircleDetail2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleDetail2Activity_ViewBinding(final CircleDetail2Activity target, View source) {
        this.target = target;

        View view;
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'backArrow'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'classRecyclerView'", RecyclerView.class);
        target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'commentEditText'", EditText.class);
        target.commentSpace = Utils.findRequiredViewAsType(source, R.id.comment_edit_view, "field 'commentSpace'", RelativeLayout.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.control_button, "field 'audioView'", PlayAudioRecordBottomControl.class);
        target.circleTitleView = Utils.findRequiredViewAsType(source, R.id.circle_title_view, "field 'circleTitleView'", FrameLayout.class);
        target.mIVReply = Utils.findRequiredViewAsType(source, R.id.reply_image, "field 'mIVReply'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // Bound as a plain View, so no cast is checked for these two fields.
        target.mSend = Utils.findRequiredView(source, R.id.send_button, "field 'mSend'");
        target.mToolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.mLLTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'mLLTitle'", LinearLayout.class);
        target.mRLComment = Utils.findRequiredViewAsType(source, R.id.rel_comment, "field 'mRLComment'", RelativeLayout.class);
        // The menu button is looked up only to attach a click handler; no field holds it on the
        // activity.
        view = Utils.findRequiredView(source, R.id.img_menu, "method 'onClick'");
        view7f0800cc = view;
        // Debouncing drops rapid repeat clicks before they reach the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CircleDetail2Activity target = this.target;
        // Guards against double unbind, since the second pass would find the target already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer keeps the activity reachable.
        this.target = null;

        target.backArrow = null;
        target.recyclerView = null;
        target.classRecyclerView = null;
        target.commentEditText = null;
        target.commentSpace = null;
        target.fragmentContainer = null;
        target.emptyView = null;
        target.audioView = null;
        target.circleTitleView = null;
        target.mIVReply = null;
        target.swipeRefreshLayout = null;
        target.mSend = null;
        target.mToolBar = null;
        target.appBarLayout = null;
        target.mLLTitle = null;
        target.mRLComment = null;

        // Removes the anonymous listener, which captures the activity, so the view cannot keep it
        // alive.
        view7f0800cc.setOnClickListener(null);
        view7f0800cc = null;
    }
}
