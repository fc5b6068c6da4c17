/*
 * Draws one prepared page bitmap at the view's top-left corner without scaling; setBitmaps swaps
 * the bitmap and requests a redraw.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 显示一页已排好版的文字位图
 */
public class TxtView extends View {
    private Bitmap mBitmap;

    public TxtView(Context context) {
        super(context);
    }

    public TxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmaps(Bitmap bitmap) {
        this.mBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null or recycled bitmap draws nothing, because drawing a recycled bitmap throws.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }
}
