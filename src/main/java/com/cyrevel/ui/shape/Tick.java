/*
 * Resets the action tool's Path, then draws a check mark as one quadratic curve from mid-left,
 * bent toward bottom-center, ending at top-right.
 */
package com.cyrevel.ui.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Tick extends ShapeAbstract {

    public Tick(ShapeActionInterface penActionTool) {
        super(penActionTool);
    }

    @Override
    public void draw(Canvas canvas, Paint mPaint) {
        super.draw(canvas, mPaint);

        mPath.reset();

        mPath.moveTo(mRectF.left, mRectF.centerY());
        mPath.quadTo(mRectF.centerX(), mRectF.bottom, mRectF.right, mRectF.top);

        canvas.drawPath(mPath, mPaint);
    }

}
