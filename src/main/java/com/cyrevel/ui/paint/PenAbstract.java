/*
 * Base for pens that follow a finger path. touchDown resets the Path and records the start,
 * touchMove appends smoothed quadratic segments, and touchUp ends with a straight line to the lift
 * point. The start and current points live in one shared PathPosition that shapes read through
 * getFirstLastPoint. draw hands the pen's Paint to the shape if one is set, and otherwise strokes
 * the raw path.
 */
package com.cyrevel.ui.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.cyrevel.ui.shape.ShapeActionInterface;
import com.cyrevel.ui.shape.ShapesDrawInterface;

/**
 * 路径类笔的基类：记录手指轨迹（Path）和起点、当前点，按所设形状画出；没设形状时画轨迹
 */
public abstract class PenAbstract implements PenActionInterface, ShapeActionInterface {

    /**
     * 一笔的起点和当前点
     */
    public static class PathPosition {
        public float firstX;
        public float firstY;
        public float currentX;
        public float currentY;
    }

    protected final Path mPath = new Path();
    protected final Paint mPenPaint;
    protected final PathPosition mPosition = new PathPosition();
    protected ShapesDrawInterface mShape;

    protected PenAbstract(int size, int color, Paint.Style style) {
        // Round joins and caps keep corners and stroke ends smooth; subclasses can change
        // mPenPaint further after this constructor, as the eraser does with its transfer mode.
        mPenPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPenPaint.setStrokeWidth(size);
        mPenPaint.setColor(color);
        mPenPaint.setStyle(style);
        mPenPaint.setStrokeJoin(Paint.Join.ROUND);
        mPenPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void setShap(ShapesDrawInterface shape) {
        this.mShape = shape;
    }

    @Override
    public PathPosition getFirstLastPoint() {
        return mPosition;
    }

    @Override
    public Path getPath() {
        return mPath;
    }

    @Override
    public void touchDown(float x, float y) {
        // Because of the reset, a pen object holds only its latest stroke; the first and current
        // points both start at the touch point.
        mPath.reset();
        mPath.moveTo(x, y);
        mPosition.firstX = x;
        mPosition.firstY = y;
        mPosition.currentX = x;
        mPosition.currentY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        // 用上一点与本点的中点做二阶贝塞尔，轨迹更平滑
        mPath.quadTo(mPosition.currentX, mPosition.currentY, (x + mPosition.currentX) / 2, (y + mPosition.currentY) / 2);
        // The stored point becomes the control point of the next quadTo, and the curve only
        // reaches the midpoint. Example: from (0,0), a move to (10,0) ends the path at (5,0).
        mPosition.currentX = x;
        mPosition.currentY = y;
    }

    @Override
    public void touchUp(float x, float y) {
        // Finishes the stroke from the last midpoint to the exact lift point, which the midpoint
        // smoothing would otherwise leave short.
        mPath.lineTo(x, y);
        mPosition.currentX = x;
        mPosition.currentY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mShape != null) {
            mShape.draw(canvas, mPenPaint);
        } else {
            canvas.drawPath(mPath, mPenPaint);
        }
    }
}
