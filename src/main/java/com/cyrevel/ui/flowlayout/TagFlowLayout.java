/*
 * Flow layout whose tags come from a TagAdapter and whose taps are reported by position. Setting
 * the adapter subscribes this layout to data changes. Each change discards all tag views and asks
 * the adapter for new ones in order, so a child's index equals its data position.
 */
package com.cyrevel.ui.flowlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 由 TagAdapter 提供标签的流式布局，点击标签回调 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // There is no recycling: every change calls getView for all positions.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Views without params get WRAP_CONTENT margin params so FlowLayout's casts succeed.
            if (tagView.getLayoutParams() == null) {
                tagView.setLayoutParams(generateDefaultLayoutParams());
            }
            addView(tagView);
        }
    }

    /**
     * 点击在布局上判断（不给标签设点击监听），这样调用方给本布局设的 OnTouchListener 也能收到按下事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mOnTagClickListener != null) {
            // The click fires on the tag under the finger at release, with no check that the press
            // began on the same tag.
            View child = findChild((int) event.getX(), (int) event.getY());
            if (child != null) {
                mOnTagClickListener.onTagClick(child, indexOfChild(child), this);
            }
        }
        // Returning true while a listener is set keeps the gesture here, so ACTION_UP arrives.
        return mOnTagClickListener != null || super.onTouchEvent(event);
    }

    /**
     * 找到本布局坐标 (x, y) 处的可见标签，没有返回 null
     */
    public View findChild(int x, int y) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            // Hit rects are in this layout's coordinates, the same as the event's, and INVISIBLE
            // tags are skipped as well as GONE ones.
            child.getHitRect(rect);
            if (rect.contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    public int findPosByView(View child) {
        return indexOfChild(child);
    }
}
