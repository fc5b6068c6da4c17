/*
 * A pen that draws the finger's stroke with the CLEAR transfer mode, so pixels under the stroke
 * become transparent on the board bitmap.
 */
package com.cyrevel.ui.paint;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 橡皮擦：沿手指轨迹把画板位图擦成透明
 */
public class Eraser extends PenAbstract {

    public Eraser(int size) {
        super(size, Color.TRANSPARENT, Paint.Style.STROKE);
        mPenPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}
