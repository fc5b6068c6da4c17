/*
 * Adds pinch zoom, one-finger panning and tap detection to an ImageView by editing its image
 * matrix directly. The owner forwards each touch event to isCanMove. That method captures the
 * view's current matrix as the starting state on first use, feeds both gesture detectors and
 * applies drags. Pinches (onScale) and drags both go through applyMatrix, which can pull the image
 * back inside the view and then notifies the listener. Scale stays between the initial scale and
 * MAX_SCALE.
 */
package com.lornevik.widget.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 图片视图的双指缩放与拖动：把缩放、平移写进 ImageView 的图片矩阵（scaleType 改为 MATRIX），
 * 起始矩阵取视图当时的图片矩阵。单击、双击、长按和矩阵变化通过 OnDrawerChangeListener 回调。
 */
public class ViewScaleTool {
    /**
     * Upper bound on the absolute matrix scale, not a bound relative to the starting fit.
     */
    private static final float MAX_SCALE = 5f;

    public interface OnDrawerChangeListener {
        void onLongClick();

        void onClick();

        void onBitmapChange();

        void onDoubleClick();
    }

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    /**
     * Scratch buffer reused by every readValue call to avoid allocating.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Flips once, on the first touch; before that, reads come from the view's own matrix.
     */
    private boolean initialized = false;
    /**
     * Set at init to the starting x scale, so zooming out never goes below how the image was first
     * shown.
     */
    private float minScale = 1f;
    /**
     * When false, applyMatrix centres or clamps the image within the view after every change.
     */
    private boolean canTouchArriveEdge = true;
    private OnDrawerChangeListener listener;
    /**
     * Set when this gesture scaled or panned and reset on ACTION_DOWN; it decides whether later
     * events are consumed.
     */
    private boolean moved;

    public ViewScaleTool(ImageView view) {
        this.imageView = view;
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The clamped target is converted back into a factor; e.g. scale 4 with factor 1.5
                // would give 6, so the target is 5 and the applied factor is 1.25.
                float target = Math.max(minScale, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                // Scaling about the focus point keeps the spot under the fingers fixed.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                moved = true;
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.onClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) listener.onDoubleClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) listener.onLongClick();
            }
        });
    }

    public void setCanTouchArriveEdge(boolean canTouchArriveEdge) {
        this.canTouchArriveEdge = canTouchArriveEdge;
    }

    public void setOnDrawerChangeListener(OnDrawerChangeListener listener) {
        this.listener = listener;
    }

    private void ensureInit() {
        if (initialized) return;
        // Copies the matrix the current scale type produced, e.g. FIT_CENTER's fit, so switching
        // to MATRIX does not make the image jump.
        matrix.set(imageView.getImageMatrix());
        // Runs while initialized is still false, so it reads the view's matrix, which equals the
        // copy just made.
        minScale = readValue(Matrix.MSCALE_X);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(matrix);
        initialized = true;
    }

    private float readValue(int index) {
        // Before init, the view's matrix is read; after init, the tool's own copy.
        Matrix m = initialized ? matrix : imageView.getImageMatrix();
        m.getValues(values);
        return values[index];
    }

    public float getScale() {
        // MSCALE_X alone gives the scale because only uniform scaling and translation are applied.
        return readValue(Matrix.MSCALE_X);
    }

    public float getTransX() {
        return readValue(Matrix.MTRANS_X);
    }

    public float getTransY() {
        return readValue(Matrix.MTRANS_Y);
    }

    public Matrix getViewMatrix() {
        // Returns a copy, so callers cannot change the live matrix.
        return new Matrix(initialized ? matrix : imageView.getImageMatrix());
    }

    private float lastX, lastY;

    /**
     * 处理一次触摸事件，返回这次手势是否由缩放/拖动消费（未放大时的单指拖动不消费）
     */
    public boolean isCanMove(MotionEvent event) {
        ensureInit();
        // Both detectors see every event, so taps and pinches are detected alongside the drag
        // handling below.
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas use the first pointer and are updated even when not applied, so a later
                // pan does not jump.
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                // Multi-touch is left to the scale detector.
                if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
                    return true;
                }
                // At the starting scale a one-finger drag is not consumed, so the caller can pass
                // it on.
                if (getScale() <= minScale) {
                    return false;
                }
                matrix.postTranslate(dx, dy);
                applyMatrix();
                moved = true;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // After one of two fingers lifts, tracking switches to the remaining pointer, so
                // the next MOVE delta starts from it instead of jumping.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                return true;
            default:
                // UP, CANCEL and other actions report whether this gesture zoomed or panned, or
                // whether several fingers are still down.
                return moved || event.getPointerCount() > 1;
        }
    }

    /**
     * 不允许越过边缘时，把图片限制在视图内：图片比视图小则居中，比视图大则边缘不离开视图
     */
    private void applyMatrix() {
        Drawable drawable = imageView.getDrawable();
        if (!canTouchArriveEdge && drawable != null) {
            // Maps the drawable's intrinsic bounds through the matrix to get its on-screen rect.
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            float dx = 0, dy = 0;
            if (rect.width() <= width) {
                // An image narrower than the view is centred; e.g. view width 1080 and image width
                // 540 at left 100 give dx = 270 - 100 = 170.
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            matrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(matrix);
        imageView.invalidate();
        // Fires after every scale or pan, including clamped ones that ended with no net movement.
        if (listener != null) listener.onBitmapChange();
    }
}
