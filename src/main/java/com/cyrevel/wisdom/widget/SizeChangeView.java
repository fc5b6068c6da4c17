/*
 * A RelativeLayout that, after laying out its children, passes its new bounds to an
 * OnViewSizeChangeListener whenever the layout pass reports that its size or position changed. It
 * also logs the top and bottom of every pass.
 */
package com.cyrevel.wisdom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class SizeChangeView extends RelativeLayout{
    private static final String TAG = "sizeChangeView";

    public SizeChangeView(Context context) {
        super(context);
    }

    public SizeChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // changed is true when this view's bounds moved or resized, so repeat passes with the same
        // bounds reach no listener.
        if(changed){
            if(onViewSizeChangeListener != null){
                onViewSizeChangeListener.onSizeChanged(changed, l, t, r, b);
            }
        }
        Log.i(TAG, "onLayout: " + t + "  " + b);
    }

    public interface OnViewSizeChangeListener {
        void onSizeChanged(boolean changed, int l, int t, int r, int b);
    }

    private OnViewSizeChangeListener onViewSizeChangeListener;

    public OnViewSizeChangeListener getOnViewSizeChangeListener() {
        return onViewSizeChangeListener;
    }

    public void setOnViewSizeChangeListener(OnViewSizeChangeListener onViewSizeChangeListener) {
        this.onViewSizeChangeListener = onViewSizeChangeListener;
    }
}
