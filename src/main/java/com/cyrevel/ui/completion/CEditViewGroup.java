/*
 * Places input views over the blanks of a stem by reading each child's RectF tag. Both passes run
 * the normal FrameLayout logic first, then re-measure tagged children to exactly the rect size and
 * move them to its top-left corner. The group's own size therefore still follows FrameLayout
 * rules.
 */
package com.cyrevel.ui.completion;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 盖在填空题干上的输入框层：每个子视图的 tag 是它所在填空的 RectF（题干视图坐标），
 * 按该矩形摆放子视图；没有 RectF tag 的子视图按 FrameLayout 规则摆放。
 */
public class CEditViewGroup extends FrameLayout {

    public CEditViewGroup(Context context) {
        super(context);
    }

    public CEditViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof RectF) {
                RectF rect = (RectF) child.getTag();
                // Sizes are rounded and floored at 0: a 100.4 by 59.6 rect gives a 100 by 60
                // child.
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, Math.round(rect.width())), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, Math.round(rect.height())), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof RectF) {
                // The rect is read at each pass, so after the shared RectF changes, a
                // requestLayout is needed to move the child.
                RectF rect = (RectF) child.getTag();
                int l = Math.round(rect.left);
                int t = Math.round(rect.top);
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            }
        }
    }
}
