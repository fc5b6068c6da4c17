/*
 * Draws an X from the two diagonals of the box spanned by the first and current points.
 */
package com.cyrevel.ui.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Cross extends ShapeAbstract {

    public Cross(ShapeActionInterface penActionTool) {
        super(penActionTool);
    }

    @Override
    public void draw(Canvas canvas, Paint mPaint) {
        super.draw(canvas, mPaint);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
        // Swapping y1 and y2 gives the opposite diagonal.
        canvas.drawLine(x1, y2, x2, y1, mPaint);
    }

}
