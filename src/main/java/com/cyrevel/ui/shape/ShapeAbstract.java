/*
 * Base for drawable shapes: each draw call pulls the first and current points and the Path from
 * the action tool, then sorts the coordinates into a normalized rectangle. Subclasses call
 * super.draw first and then draw into these fields.
 */
package com.cyrevel.ui.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.cyrevel.ui.paint.PenAbstract;

public class ShapeAbstract implements ShapesDrawInterface {

    protected PenAbstract.PathPosition firstCurrentPos;
    protected Path mPath;
    protected RectF mRectF;
    protected ShapeActionInterface penActionTool = null;

    protected float x1 = 0f;
    protected float y1 = 0f;
    protected float x2 = 0f;
    protected float y2 = 0f;

    protected float left = 0f;
    protected float top = 0f;
    protected float right = 0f;
    protected float bottom = 0f;

    protected float angle = 0f;

    ShapeAbstract(ShapeActionInterface penActionTool) {
        this.penActionTool = penActionTool;
    }

    @Override
    public void draw(Canvas canvas, Paint mPaint) {
        firstCurrentPos = penActionTool.getFirstLastPoint();
        mPath = penActionTool.getPath();

        x1 = firstCurrentPos.firstX;
        y1 = firstCurrentPos.firstY;

        x2 = firstCurrentPos.currentX;
        y2 = firstCurrentPos.currentY;

        // Orders the corners so left is at most right and top at most bottom; e.g. first (10,50)
        // and current (4,20) give left 4, right 10, top 20, bottom 50.
        if (x2 - x1 > 0) {
            left = x1;
            right = x2;
        } else {
            left = x2;
            right = x1;
        }

        if (y2 - y1 > 0) {
            top = y1;
            bottom = y2;
        } else {
            top = y2;
            bottom = y1;
        }

        // A new RectF is built on every call, so mRectF is only current after super.draw has run.
        mRectF = new RectF(left, top, right, bottom);
    }
}
