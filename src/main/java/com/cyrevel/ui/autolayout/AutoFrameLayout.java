/*
 * FrameLayout that converts its children's px attributes from design size to screen pixels.
 * Inflated children receive the nested LayoutParams, which capture the px values once. Each
 * onMeasure then has AutoLayoutHelper reapply them before FrameLayout measures.
 */
package com.cyrevel.ui.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 按设计稿换算子 View 尺寸的 FrameLayout
 */
public class AutoFrameLayout extends FrameLayout {

    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Conversion runs before super.onMeasure so the children are measured with the converted
        // values. It is skipped in the layout editor preview.
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {
        private AutoLayoutHelper.AutoLayoutInfo mAutoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        /**
         * Params built in code carry no px info, so getAutoLayoutInfo returns null and the helper
         * leaves that child alone.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        @Override
        public AutoLayoutHelper.AutoLayoutInfo getAutoLayoutInfo() {
            return mAutoLayoutInfo;
        }
    }
}
