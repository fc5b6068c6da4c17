/*
 * Reserves a fixed-width gap in text and records where it lands, so an input can be placed over
 * it. getSize widens the span's metrics above and below the text, and setPosition fills the RectF
 * with the same vertical extent.
 */
package com.cyrevel.ui.completion;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 留白的填空：宽 width，高为文字行高的 1.5 倍，本身不画任何东西（输入框盖在上面）
 */
class BlankSpan extends ReplacementSpan {
    private final int width;
    private final RectF rect = new RectF();

    public BlankSpan(int width) {
        this.width = width;
    }

    /**
     * Returns the same mutable RectF every time, so holders see later setPosition updates.
     */
    public RectF getRect() {
        return rect;
    }

    private static float extra(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Example: ascent -30 and descent 10 give 10, so the blank spans baseline-40 to
        // baseline+20, which is 60 tall, 1.5 times the text height.
        return (fm.descent - fm.ascent) * 0.25f;
    }

    /**
     * 由 DraweeTextView 排版后调用：x 为填空起点，baseline 为所在行基线，都是视图坐标
     */
    void setPosition(float x, float baseline, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float extra = extra(paint);
        rect.set(x, baseline + fm.ascent - extra, x + width, baseline + fm.descent + extra);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            int extra = Math.round(extra(paint));
            fm.ascent = textFm.ascent - extra;
            fm.descent = textFm.descent + extra;
            fm.top = Math.min(textFm.top, fm.ascent);
            fm.bottom = Math.max(textFm.bottom, fm.descent);
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }
}
