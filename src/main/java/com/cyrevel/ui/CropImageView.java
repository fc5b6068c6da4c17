/*
 * setDrawable stores the image and crop size and marks the layout stale. The crop box and scaled
 * image rect are then computed lazily, on the next onDraw or getCropImage once the view has a
 * size. A size change redoes the layout and discards any drag. Touch moves only shift
 * mDrawableRect, and getCropImage renders the drawable at that rect into a bitmap the size of the
 * crop box.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪图片视图：图片按视图大小等比缩放居中显示，中间是固定大小的裁剪框，拖动图片选择区域，
 * getCropImage 返回框内的图像。
 */
public class CropImageView extends View {
    private Drawable mDrawable;
    private final Rect mDrawableRect = new Rect();
    private final Rect mCropRect = new Rect();
    private final Paint mShadowPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int cropWidth;
    private int cropHeight;
    private float lastX, lastY;
    private boolean isLayoutDone = false;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShadowPaint.setColor(Color.parseColor("#99000000"));
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2);
    }

    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
        this.mDrawable = drawable;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        isLayoutDone = false;
        invalidate();
    }

    private void layoutDrawable() {
        int w = getWidth();
        int h = getHeight();
        // Leaves isLayoutDone false, so the layout is retried on the next draw.
        if (mDrawable == null || w == 0 || h == 0) return;
        int cw = Math.min(cropWidth, w);
        int ch = Math.min(cropHeight, h);
        mCropRect.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        // Drawables with no intrinsic size report -1, which is treated as 1 to avoid dividing by
        // zero or by a negative.
        int dw = Math.max(1, mDrawable.getIntrinsicWidth());
        int dh = Math.max(1, mDrawable.getIntrinsicHeight());
        // 缩放到能放进视图，同时至少盖住裁剪框
        float scale = Math.min((float) w / dw, (float) h / dh);
        // Example: view 1000×800, image 2000×1000, crop 600×600. Fitting gives 0.5 but covering
        // needs 0.6, so the image is shown at 1200×600 over -100,100,1100,700, around a crop box
        // at 200,100,800,700.
        scale = Math.max(scale, Math.max((float) cw / dw, (float) ch / dh));
        int sw = Math.round(dw * scale);
        int sh = Math.round(dh * scale);
        mDrawableRect.set((w - sw) / 2, (h - sh) / 2, (w + sw) / 2, (h + sh) / 2);
        isLayoutDone = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        isLayoutDone = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawable == null) return;
        if (!isLayoutDone) layoutDrawable();
        mDrawable.setBounds(mDrawableRect);
        mDrawable.draw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The top and bottom strips span the full width and the side strips only the box's height,
        // so no area is darkened twice.
        canvas.drawRect(0, 0, w, mCropRect.top, mShadowPaint);
        canvas.drawRect(0, mCropRect.bottom, w, h, mShadowPaint);
        canvas.drawRect(0, mCropRect.top, mCropRect.left, mCropRect.bottom, mShadowPaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, w, mCropRect.bottom, mShadowPaint);
        canvas.drawRect(mCropRect, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.round(event.getX() - lastX);
                int dy = Math.round(event.getY() - lastY);
                // 图片始终盖住裁剪框
                dx = Math.max(mCropRect.right - mDrawableRect.right, Math.min(mCropRect.left - mDrawableRect.left, dx));
                dy = Math.max(mCropRect.bottom - mDrawableRect.bottom, Math.min(mCropRect.top - mDrawableRect.top, dy));
                mDrawableRect.offset(dx, dy);
                // The last position updates even when the move was clamped, so dragging past an
                // edge is not stored up for the way back.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                break;
        }
        // Returning true for every event, ACTION_DOWN included, is what keeps the following move
        // events coming.
        return true;
    }

    /**
     * 取裁剪框内的图像，大小与裁剪框相同
     */
    public Bitmap getCropImage() {
        if (mDrawable == null) return null;
        if (!isLayoutDone) layoutDrawable();
        // Before the view has a size, the crop box is still empty, so null is returned.
        if (mCropRect.width() <= 0 || mCropRect.height() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(mCropRect.width(), mCropRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the box's corner maps that corner to the bitmap's origin. Only the drawable
        // is drawn, not the shade or the frame. Output pixels follow the on-screen scale, so in
        // the layout example 600 px cover 1000 source px.
        canvas.translate(-mCropRect.left, -mCropRect.top);
        mDrawable.setBounds(mDrawableRect);
        mDrawable.draw(canvas);
        return bitmap;
    }
}
