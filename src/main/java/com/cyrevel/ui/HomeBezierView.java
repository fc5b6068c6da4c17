/*
 * Draws a filled wave across the lower half of the view and, after start is called, slides it
 * sideways in an endless three-second linear loop. Each animator frame writes a fraction from 0 to
 * 1 into offset and invalidates the view. onDraw turns that fraction into a shift of up to one
 * view width, and the wave repeats every width. As a result, the jump from 1 back to 0 is
 * invisible.
 */
package com.cyrevel.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 首页底部的波浪：两段二阶贝塞尔曲线组成一个波长，start() 后水平循环平移
 */
public class HomeBezierView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float offset = 0f;
    private ValueAnimator animator;

    public HomeBezierView(Context context) {
        this(context, null);
    }

    public HomeBezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#8044ACF0"));
    }

    public void start() {
        // Cancels any earlier animator so that repeated start calls never run two loops writing to
        // offset.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animator once the view leaves the window, so it no longer invalidates
        // a detached view.
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) return;
        float waveHeight = height / 4f;
        float baseY = height / 2f;
        float dx = offset * width;
        mPath.reset();
        // The path starts one width to the left so that, whatever the shift, two wavelengths cover
        // the visible 0..width. For example, at offset 0.5 on a 400 px view the path spans -200 to
        // 600.
        mPath.moveTo(-width + dx, baseY);
        for (int i = -1; i < 1; i++) {
            float startX = i * width + dx;
            mPath.quadTo(startX + width / 4f, baseY - waveHeight, startX + width / 2f, baseY);
            mPath.quadTo(startX + width * 3 / 4f, baseY + waveHeight, startX + width, baseY);
        }
        mPath.lineTo(width, height);
        mPath.lineTo(0, height);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
