/*
 * Strokes the Path that the base draw has just fetched from the action tool, using the caller's
 * Paint.
 */
package com.cyrevel.ui.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PathLine extends ShapeAbstract {

    public PathLine(ShapeActionInterface penActionTool) {
        super(penActionTool);
    }

    @Override
    public void draw(Canvas canvas, Paint mPaint) {
        super.draw(canvas, mPaint);
        canvas.drawPath(mPath, mPaint);
    }

}
