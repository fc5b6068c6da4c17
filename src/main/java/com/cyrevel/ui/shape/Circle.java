/*
 * Draws an oval inside the bounding box that the base draw computes from the action tool's first
 * and current points.
 */
package com.cyrevel.ui.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Circle extends ShapeAbstract {

    public Circle(ShapeActionInterface penActionTool) {
        super(penActionTool);
    }

    @Override
    public void draw(Canvas canvas, Paint mPaint) {
        super.draw(canvas, mPaint);
        canvas.drawOval(mRectF, mPaint);
    }

}
