/*
 * Writes a multi-line string whose top-left corner follows the latest touch point. The text comes
 * from setText, where null becomes an empty string.
 */
package com.cyrevel.ui.paint;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 文字笔：在按下的位置写一段文字，文字左上角对齐按下点，换行符分行
 */
public class PenText implements PenActionInterface {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float x;
    private float y;

    public PenText(int textSize, int textColor) {
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(textColor);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Line height runs from ascent to descent. Ascent is negative, so y minus ascent moves the
        // first baseline down by the ascent height and puts the top of the text at y.
        float lineHeight = fm.descent - fm.ascent;
        float baseline = y - fm.ascent;
        // split drops trailing empty strings, so trailing newlines add no lines, while an empty
        // text still gives one empty line.
        for (String line : text.split("\n")) {
            canvas.drawText(line, x, baseline, mTextPaint);
            baseline += lineHeight;
        }
    }

    @Override
    public void touchDown(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void touchMove(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void touchUp(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
