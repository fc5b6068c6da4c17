/*
 * Draws the base class's bounding rectangle with corners rounded by a fixed radius of 5 on both
 * axes.
 */
package com.cyrevel.ui.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RoundRect extends ShapeAbstract {

    public RoundRect(ShapeActionInterface penActionTool) {
        super(penActionTool);
    }

    @Override
    public void draw(Canvas canvas, Paint mPaint) {
        super.draw(canvas, mPaint);
        canvas.drawRoundRect(mRectF, 5, 5, mPaint);
    }

}
