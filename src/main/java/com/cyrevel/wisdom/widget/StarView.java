/*
 * Shows a whole number of star views inflated from a layout and rebuilds its children on each
 * call. The float form rounds half up, so 2.5 shows 3 stars and 2.4 shows 2.
 */
package com.cyrevel.wisdom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyrevel.wisdom.zxxy.R;

/**
 * 用于展示星星，不可点击
 */
public class StarView extends LinearLayout {
    public StarView(Context context) {
        super(context);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setStar(int num) {
        removeAllViews();
        for (int i = 0; i < num; i++) {
            addView(LayoutInflater.from(getContext()).inflate(R.layout.view_star, this, false));
        }
    }

    public void setStar(float num) {
        setStar((int) Math.floor(num + 0.5));
    }
}
