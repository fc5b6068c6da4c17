/*
 * A path pen with the caller's size, color and style and no extra paint settings.
 */
package com.cyrevel.ui.paint;

import android.graphics.Paint;

/**
 * 普通画笔
 */
public class PlainPen extends PenAbstract {

    public PlainPen(int size, int color, Paint.Style style) {
        super(size, color, style);
    }
}
