/*
 * Renders a horizontal bar with evenly spaced ticks and a round thumb that snaps to a tick, and
 * tells a listener the index when a touch ends on a new tick. The style setters only store values.
 * applay copies them into the paints and requests layout and a redraw, so it must come after the
 * setters. thumbX holds the thumb's pixel position, where -1 means not yet placed; onDraw resolves
 * it from currentIndex once the size is known.
 */
package com.cyrevel.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字号档位滑杆：一条横线上均分 tickCount 个刻度，圆形滑块停在刻度上，
 * 档位改变时回调 onIndexChanged。各项样式用链式 set 方法设置，最后 applay() 生效。
 */
public class FontSliderBar extends View {

    public interface OnSliderBarChangeListener {
        void onIndexChanged(FontSliderBar rangeBar, int index);
    }

    private int tickCount = 5;
    private float tickHeight = 20;
    private int barColor = Color.GRAY;
    private float barWeight = 3;
    private int textColor = Color.BLACK;
    private float textPadding = 20;
    private float textSize = 20;
    private float thumbRadius = 20;
    private int thumbColorNormal = Color.WHITE;
    private int thumbColorPressed = Color.WHITE;
    private boolean animation = true;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentIndex = 0;
    private float thumbX = -1;
    private boolean isPressed = false;
    private OnSliderBarChangeListener listener;

    public FontSliderBar(Context context) {
        super(context);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontSliderBar setTickCount(int tickCount) {
        // At least two ticks are kept because tick positions divide by tickCount - 1. For example,
        // 1 becomes 2, which puts one tick at each end of the bar.
        this.tickCount = Math.max(2, tickCount);
        return this;
    }

    public FontSliderBar setTickHeight(float tickHeight) {
        this.tickHeight = tickHeight;
        return this;
    }

    public FontSliderBar setBarColor(int barColor) {
        this.barColor = barColor;
        return this;
    }

    public FontSliderBar setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public FontSliderBar setTextPadding(float textPadding) {
        this.textPadding = textPadding;
        return this;
    }

    public FontSliderBar setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public FontSliderBar setThumbRadius(float thumbRadius) {
        this.thumbRadius = thumbRadius;
        return this;
    }

    public FontSliderBar setThumbColorNormal(int thumbColorNormal) {
        this.thumbColorNormal = thumbColorNormal;
        return this;
    }

    public FontSliderBar setThumbColorPressed(int thumbColorPressed) {
        this.thumbColorPressed = thumbColorPressed;
        return this;
    }

    public FontSliderBar withAnimation(boolean animation) {
        this.animation = animation;
        return this;
    }

    /**
     * Only this call pushes barColor, barWeight, textColor and textSize into the paints. The thumb
     * colours are read on every draw instead.
     */
    public void applay() {
        barPaint.setColor(barColor);
        barPaint.setStrokeWidth(barWeight);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        requestLayout();
        invalidate();
    }

    public void setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Out-of-range indexes are ignored and no callback fires. Before layout the width is 0, so
     * thumbX is reset to -1 and onDraw places the thumb later. After layout the thumb moves at
     * once, animated if enabled.
     */
    public void moveThumbToIndex(int index) {
        if (index < 0 || index >= tickCount) return;
        currentIndex = index;
        if (getWidth() == 0) {
            thumbX = -1;
            invalidate();
            return;
        }
        moveThumbTo(getTickX(index));
    }

    /**
     * The bar is inset by the thumb radius so that a thumb on an end tick stays inside the
     * padding.
     */
    private float getBarLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float getBarRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float getBarY() {
        return getHeight() / 2f;
    }

    private float getTickX(int index) {
        // Ticks divide the bar evenly. With a bar from 20 to 420 and 5 ticks, index 2 lies at 20 +
        // 400 * 2 / 4 = 220.
        return getBarLeft() + (getBarRight() - getBarLeft()) * index / (tickCount - 1);
    }

    private int getNearestIndex(float x) {
        float tickLength = (getBarRight() - getBarLeft()) / (tickCount - 1);
        // Rounds to the closest tick and clamps the result to 0..tickCount - 1. With ticks 100 px
        // apart starting at 20, x = 175 gives round(1.55) = 2.
        int index = Math.round((x - getBarLeft()) / tickLength);
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    private void moveThumbTo(float x) {
        // Animation needs a known start point, so a thumb still at -1 jumps straight to x.
        // Otherwise each frame of the 100 ms animation overwrites thumbX and redraws.
        if (animation && thumbX >= 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(thumbX, x);
            animator.setDuration(100);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    thumbX = (float) a.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            thumbX = x;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height fits the larger of the thumb diameter and the tick height, plus vertical
        // padding, and is then reconciled with the parent's spec. The width always takes the
        // offered size.
        int desiredHeight = (int) (Math.max(thumbRadius * 2, tickHeight) + getPaddingTop() + getPaddingBottom());
        int height = resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size moves every tick, so the pixel position is dropped and rebuilt from
        // currentIndex in onDraw.
        thumbX = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barY = getBarY();
        canvas.drawLine(getBarLeft(), barY, getBarRight(), barY, barPaint);
        for (int i = 0; i < tickCount; i++) {
            float x = getTickX(i);
            canvas.drawLine(x, barY - tickHeight / 2, x, barY + tickHeight / 2, barPaint);
        }
        if (thumbX < 0) thumbX = getTickX(currentIndex);
        thumbPaint.setColor(isPressed ? thumbColorPressed : thumbColorNormal);
        thumbPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(thumbX, barY, thumbRadius, thumbPaint);
        // The same paint is reused to outline the thumb in the bar colour with STROKE style. That
        // is why the colour and style are set again before the fill on every draw.
        thumbPaint.setColor(barColor);
        thumbPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(thumbX, barY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        // The touch x is clamped to the bar so the thumb never slides past the end ticks.
        float x = Math.max(getBarLeft(), Math.min(getBarRight(), event.getX()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isPressed = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                thumbX = x;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                thumbX = x;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPressed = false;
                // On release the thumb snaps to the nearest tick. The listener fires only when
                // that index differs from currentIndex; moveThumbToIndex never triggers it.
                int index = getNearestIndex(x);
                moveThumbTo(getTickX(index));
                if (index != currentIndex) {
                    currentIndex = index;
                    if (listener != null) listener.onIndexChanged(this, index);
                }
                break;
        }
        // All events are consumed while the view is enabled, so the later moves and the release
        // reach this view.
        return true;
    }
}
