/*
 * The setters store a value and call invalidate. onDraw then recomputes the square, the ring
 * rectangle and the text size from the current size and padding each time, so the ring follows any
 * resize. The stroke is fixed at 4 dp.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyrevel.wisdom.zxxy.R;

/**
 * 圆环进度条：灰色底环上按 progress/max 画一段彩色圆弧，从正上方顺时针开始。
 * max 取自布局属性 maxProgress，默认 100（播放进度的布局里为 1000）。
 * 圆心写 “进度值 + 单位符号”，文字颜色默认透明（不显示），setTextColor 后可见。
 */
public class CircleProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int textColor = Color.TRANSPARENT;
    private String symbol = "";
    private int ringColor = Color.parseColor("#E5E5E5");
    private int ringProgressColor = Color.parseColor("#44ACF0");
    private float ringWidth;
    private int max = 100;
    private int progress = 0;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels, for example 12 px at density 3; it is not read from attributes.
        ringWidth = 4 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
            max = a.getInt(R.styleable.CircleProgressBar_maxProgress, max);
            a.recycle();
        }
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamped to 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setRingProgressColor(int color) {
        this.ringProgressColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol == null ? "" : symbol;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringWidth / 2;
        // The largest square that fits inside the padding. With no padding, a 200×100 view gives
        // size 100, left 50 and top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Inset by half the stroke so the stroke stays inside the square. With ringWidth 8
        // (density 2), the example gives the rect 54,4,146,96.
        ringRect.set(left + half, top + half, left + size - half, top + size - half);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(ringColor);
        // The full circle is drawn first so that the progress arc lies on top of it.
        canvas.drawArc(ringRect, 0, 360, false, ringPaint);
        if (max > 0 && progress > 0) {
            ringPaint.setColor(ringProgressColor);
            // Starts at -90°, the top, and sweeps clockwise: progress 250 of max 1000 gives 90°,
            // ending at the right. The max > 0 check avoids dividing by zero.
            canvas.drawArc(ringRect, -90, 360f * progress / max, false, ringPaint);
        }
        if (Color.alpha(textColor) != 0) {
            textPaint.setColor(textColor);
            // Text height scales with the ring, at a quarter of size.
            textPaint.setTextSize(size / 4);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // drawText takes a baseline, so subtracting the average of ascent and descent puts the
            // middle of the glyphs on the ring's center.
            canvas.drawText(progress + symbol, ringRect.centerX(), ringRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
