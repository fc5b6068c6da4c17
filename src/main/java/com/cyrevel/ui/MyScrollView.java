/*
 * A ScrollView that forwards every change in scroll position to one optional listener, passing the
 * new and the previous vertical offset.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView
 */
public class MyScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScroll(int scrollY, int oldY);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Runs after the superclass has handled the change. Only the vertical offsets t and
            // oldt are passed on; the horizontal l and oldl are dropped.
            onScrollListener.onScroll(t, oldt);
        }
    }
}
