/*
 * Vertical pull-to-refresh container from the handmark library that wraps a QYRecyclerView. The
 * library creates the inner view through createRefreshableView. It asks isReadyForPullStart and
 * isReadyForPullEnd whether a pull at the top or bottom may begin, and both answer by whether the
 * list can still scroll in that direction.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullRefushRecyclerView extends PullToRefreshBase<QYRecyclerView> {
    public PullRefushRecyclerView(Context context) {
        super(context);
    }

    public PullRefushRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRefushRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullRefushRecyclerView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected QYRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The attributes from the layout are passed on, so the inner list is configured by the
        // same XML tag.
        return new QYRecyclerView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        QYRecyclerView scrollView = getRefreshableView();
        // The last attached child is checked only for presence. A list with no child views never
        // allows a pull from the end.
        View scrollViewChild = scrollView.getChildAt(getRefreshableView().getChildCount() - 1);
        if (null != scrollViewChild) {
            // Ready only when the list cannot scroll any further down.
            return !scrollView.canScrollVertically(1);
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullStart() {
        View childView = getRefreshableView().getChildAt(0);
        // Ready only when the list cannot scroll any further up. An empty list returns false.
        if (childView != null && !getRefreshableView().canScrollVertically(-1)) {
            return true;
        } else {
            return false;
        }
    }
}
