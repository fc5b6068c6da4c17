/*
 * Hosts a single page view supplied by TxtPageAdapter and turns taps and horizontal swipes into
 * page changes. For each change it asks the adapter to refill that same view with the content for
 * mPosition. Every touch is intercepted, so the page view itself never receives events. Paging
 * stops at position 1 and at getCount; there the listener is told that an edge was reached
 * instead. The listener is optional throughout.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cyrevel.wisdom.adapter.TxtPageAdapter;

/**
 * 文本阅读翻页视图：点左三分之一翻到上一页，右三分之一翻到下一页，中间回调 onCenterClick。
 * 适配器的页位置从 1 开始，第 pageNum 页（从 0 起）对应位置 pageNum + 1。
 */
public class TxtReadView extends FrameLayout {

    public interface OnPageReadViewClickListener {
        void onCenterClick();

        /** 已翻过本章最后一页 */
        void onLastPage();

        /** 已翻到本章第一页之前 */
        void onFirstPage();

        /** 翻到了位置 index（从 1 起） */
        void onChangePage(int index);
    }

    private TxtPageAdapter mAdapter;
    private OnPageReadViewClickListener mListener;
    private View mPageView;
    private int mPosition = 1;
    private float downX;

    public TxtReadView(Context context) {
        super(context);
    }

    public TxtReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageReadViewListener(OnPageReadViewClickListener listener) {
        this.mListener = listener;
    }

    public void setAdapter(TxtPageAdapter adapter) {
        this.mAdapter = adapter;
        removeAllViews();
        // The adapter supplies one view. Later page turns only refill it through addContent.
        mPageView = adapter.getView();
        addView(mPageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 重新绘制第 pageNum 页（从 0 起）
     */
    public void notifyDataSetChanged(int pageNum) {
        // Jumps directly to the page, with no listener callbacks and no range check.
        mPosition = pageNum + 1;
        showPosition();
    }

    /**
     * 日间/夜间：true 为日间
     */
    public void setLightState(boolean isLight) {
        setBackgroundColor(isLight ? Color.WHITE : Color.BLACK);
    }

    private void showPosition() {
        if (mAdapter == null || mPageView == null) return;
        mAdapter.addContent(mPageView, mPosition);
        mPageView.invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                int width = getWidth();
                float slop = width / 10f;
                // A swipe longer than a tenth of the width decides the direction, with a rightward
                // swipe meaning the previous page. A shorter movement counts as a tap, judged by
                // where it ended. For example, on a 900 px view a tap at x 200 goes back, at 700
                // goes forward and at 450 is a centre click.
                if (upX - downX > slop || (Math.abs(upX - downX) <= slop && upX < width / 3f)) {
                    previousPage();
                } else if (downX - upX > slop || (Math.abs(upX - downX) <= slop && upX > width * 2 / 3f)) {
                    nextPage();
                } else if (mListener != null) {
                    mListener.onCenterClick();
                }
                return true;
        }
        return true;
    }

    private void nextPage() {
        if (mAdapter == null) return;
        // At the last position the listener is told about the edge, and mPosition stays unchanged.
        if (mPosition >= mAdapter.getCount()) {
            if (mListener != null) mListener.onLastPage();
            return;
        }
        mPosition++;
        showPosition();
        if (mListener != null) mListener.onChangePage(mPosition);
    }

    private void previousPage() {
        if (mAdapter == null) return;
        if (mPosition <= 1) {
            if (mListener != null) mListener.onFirstPage();
            return;
        }
        mPosition--;
        showPosition();
        if (mListener != null) mListener.onChangePage(mPosition);
    }
}
