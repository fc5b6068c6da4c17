/*
 * One method: render a shape onto a Canvas with a caller-supplied Paint.
 */
package com.cyrevel.ui.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface ShapesDrawInterface {
    void draw(Canvas canvas, Paint paint);
}
