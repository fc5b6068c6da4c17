/*
 * Binds CircleRankingActivity's title, header card, list, empty view and refresh layout to its
 * fields, and sends back-button clicks to the activity's onClick through ButterKnife. Each
 * required lookup fails with an exception naming the field when the view is missing or of the
 * wrong type. unbind nulls the fields and removes the click listener, and it may be called only
 * once.
 */
package com.cyrevel.wisdom.structure.circle;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class CircleRankingActivity_ViewBinding implements Unbinder {
    private CircleRankingActivity target;

    /**
     * Held only so unbind can detach the back button's listener.
     */
    private View view7f0800cb;

    public CircleRankingActivity_ViewBinding(CircleRankingActivity target) {
        // Takes the decor view as root, so binding must follow setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public CircleRankingActivity_ViewBinding(final CircleRankingActivity target, View source) {
        this.target = target;

        View view;
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitle'", TextView.class);
        target.mCVFirst = Utils.findRequiredViewAsType(source, R.id.cv_first, "field 'mCVFirst'", CardView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RecycleEmptyView.class);
        target.mFreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fresh_layout, "field 'mFreshLayout'", SmartRefreshLayout.class);
        // The back button gets no field; it is looked up only to attach the handler.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view7f0800cb = view;
        // Repeat taps in quick succession are dropped before reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CircleRankingActivity target = this.target;
        // A second unbind fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVTitle = null;
        target.mCVFirst = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mFreshLayout = null;

        // The listener captures the activity, so detaching it releases that reference.
        view7f0800cb.setOnClickListener(null);
        view7f0800cb = null;
    }
}
