/*
 * A ViewPager whose swipe paging can be switched on or off at runtime. While scrollAble is false,
 * touches are neither intercepted nor handled, so children can still receive them and the event is
 * left unconsumed for the parent.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可开关手势滑动的 ViewPager
 */
public class MyViewPager extends ViewPager {
    private boolean scrollAble = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the superclass never sees the event while swiping is disabled.
        return scrollAble && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollAble && super.onInterceptTouchEvent(ev);
    }
}
