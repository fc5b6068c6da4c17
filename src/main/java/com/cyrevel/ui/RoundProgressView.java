/*
 * Draws a 270-degree ring centred in the view. A full track is drawn in one colour, and an arc in
 * a second colour covers the fraction currentValue / maxValue. The rounded current value is shown
 * as text in the centre. setSesameValues either sets the value at once or animates it up from 0
 * over one second, redrawing on each frame.
 */
package com.cyrevel.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分数圆环：画出 当前值/最大值 的圆弧，圆心显示当前值。
 */
public class RoundProgressView extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float currentValue = 0;
    private int maxValue = 100;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#44ACF0"));
    }

    /**
     * 设置分数，isAnim 为 true 时从 0 动画到该值
     */
    public void setSesameValues(int values, int max, boolean isAnim) {
        // maxValue is stored before any animation starts, so every animated frame is scaled
        // against the new maximum.
        this.maxValue = max;
        if (!isAnim) {
            currentValue = values;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, values);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // All sizes derive from the shorter side. The stroke is a twelfth of it, and the arc box
        // is inset by a full stroke so the thick line stays inside the view. For example, a
        // 240x300 view gives a stroke of 20 and an arc box from x 20 to 220.
        float stroke = size / 12;
        arcRect.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#E5E5E5"));
        // The arc starts at 135 degrees (lower left) and sweeps 270 degrees clockwise, leaving a
        // gap at the bottom.
        canvas.drawArc(arcRect, 135, 270, false, arcPaint);
        if (maxValue > 0) {
            arcPaint.setColor(Color.parseColor("#44ACF0"));
            // Values above maxValue are capped at a full sweep; for example, 60 of 100 sweeps 162
            // degrees. A maxValue of 0 or less skips this arc, which avoids dividing by zero.
            canvas.drawArc(arcRect, 135, 270 * Math.min(currentValue, maxValue) / maxValue, false, arcPaint);
        }
        textPaint.setTextSize(size / 4);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting the average of ascent and descent centres the glyphs vertically on the
        // middle of the view, rather than putting the baseline there.
        canvas.drawText(String.valueOf(Math.round(currentValue)), getWidth() / 2f,
                getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
