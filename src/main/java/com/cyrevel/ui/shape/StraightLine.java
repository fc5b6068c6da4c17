/*
 * Draws a straight segment between the shape's start point and current point with the pen's paint,
 * after the base shape draw has run.
 */
package com.cyrevel.ui.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class StraightLine extends ShapeAbstract {

    public StraightLine(ShapeActionInterface penActionTool) {
        super(penActionTool);
    }

    @Override
    public void draw(Canvas canvas, Paint mPaint) {
        super.draw(canvas, mPaint);
        // A straight segment from the drag start to the current point.
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

}
