/*
 * A ScrollView nested inside another ScrollView that passes vertical drags between itself and the
 * outer one. On touch down it stops the registered parent from intercepting. On each move it lets
 * the parent take over only when this view cannot scroll further in the direction the finger is
 * moving. setParentScrollView must be called first; without it, no parent is affected.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 嵌套在外层 ScrollView 里的 ScrollView：自身还能朝手指方向滚动时不让外层拦截事件
 */
public class InnerScrollView extends ScrollView {
    private ScrollView parentScrollView;
    private float lastY;

    public InnerScrollView(Context context) {
        super(context);
    }

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            // Blocking the parent at touch down stops it from taking the gesture before the first
            // move has been evaluated.
            setParentScrollAble(false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // 手指下移且已到顶，或手指上移且已到底，交给外层滚动
                boolean canScroll = dy > 0 ? canScrollVertically(-1) : canScrollVertically(1);
                setParentScrollAble(!canScroll);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifts the block when the gesture ends so the parent is not left unable to
                // intercept.
                setParentScrollAble(true);
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setParentScrollAble(boolean able) {
        if (parentScrollView != null) {
            parentScrollView.requestDisallowInterceptTouchEvent(!able);
        }
    }
}
