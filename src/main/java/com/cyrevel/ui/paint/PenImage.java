/*
 * Places a bitmap centered on the latest touch point. Every touch event only moves the center, so
 * draw shows the image where the finger last was.
 */
package com.cyrevel.ui.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 图片笔：把给定图片以手指当前位置为中心画上去，拖动时跟着移动
 */
public class PenImage implements PenActionInterface {
    private final Bitmap bitmap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private float x;
    private float y;

    public PenImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // A missing or recycled bitmap draws nothing instead of failing.
        if (bitmap == null || bitmap.isRecycled()) return;
        // Subtracting half the width and half the height centers the image; e.g. a 100x60 image at
        // touch point (200,200) is drawn from (150,170).
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, mPaint);
    }

    @Override
    public void touchDown(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void touchMove(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void touchUp(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
