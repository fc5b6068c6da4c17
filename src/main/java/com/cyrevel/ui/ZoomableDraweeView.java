/*
 * Lets the image be pinch-zoomed between 1x and 3x and dragged while zoomed. It does this by
 * changing the view's own scale and translation, not the drawn image. Each touch goes to both a
 * scale detector and a gesture detector. The scale callback updates the shared scale field and
 * re-clamps the translation. The gesture callbacks report taps and long presses, reset the zoom on
 * a double tap and pan on scroll.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可双指缩放、放大后拖动的图片视图；单击、长按通过 OnClickListener 回调，双击还原
 */
public class ZoomableDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;

    public interface OnClickListener {
        void onClick();

        void onLongClick();
    }

    private OnClickListener listener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private float scale = 1f;

    public ZoomableDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * This overload takes this view's own OnClickListener interface, so the platform View listener
     * is left untouched.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each step multiplies scale by the detector's factor and then clamps it. For
                // example, 2.5 times 1.5 gives 3.75, which is held at 3.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                // Re-clamping after a zoom-out pulls any earlier pan back inside the smaller
                // allowed range.
                limitTranslation(getTranslationX(), getTranslationY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.onClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) listener.onLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                setScaleX(1f);
                setScaleY(1f);
                setTranslationX(0);
                setTranslationY(0);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) return false;
                // The scroll distances are multiplied by scale so the pan keeps pace with the
                // enlarged content; the result is then clamped.
                limitTranslation(getTranslationX() - distanceX * scale, getTranslationY() - distanceY * scale);
                return true;
            }
        });
    }

    /**
     * 放大后平移不超过放大多出的一半，图片边缘不离开视图
     */
    private void limitTranslation(float tx, float ty) {
        // With a 400 px wide view at scale 2, the content overhangs by 200 px on each side, so
        // translationX is held within -200..200.
        float maxX = getWidth() * (scale - 1) / 2;
        float maxY = getHeight() * (scale - 1) / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, tx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, ty)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While the image is zoomed, parents are stopped from intercepting, so drags pan the image
        // instead of scrolling a container.
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
