/*
 * A row of five star images in which the first num use the lit drawable and the rest the unlit
 * one. The constructor reads drawables, a star count and a star width from styled attributes,
 * falling back to built-in star drawables. It then clamps the count to 0 to 5 and sizes every
 * star. When the row is clickable, tapping the k-th star sets the count to k.
 */
package com.cyrevel.wisdom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrevel.wisdom.zxxy.R;

/**
 * 用于展示星星
 */
public class StarView2 extends LinearLayout implements View.OnClickListener {
    private Drawable startSelectDrawable, startSelectUnDrawable;
    private int num;

    public StarView2(Context context) {
        super(context);
    }

    public StarView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarView2);
        float density = context.getResources().getDisplayMetrics().density;
        // The fallback is 16 dp in pixels. It is divided by density below because setStarSize
        // multiplies by density again.
        int starWidth = (int) typedArray.getDimension(4, 16 * density);
        startSelectDrawable = typedArray.getDrawable(2);
        startSelectUnDrawable = typedArray.getDrawable(3);
        num = typedArray.getInt(1, 0);
        if (startSelectDrawable == null) {
            startSelectDrawable = getResources().getDrawable(R.drawable.self_test_star_light);
        }
        if (startSelectUnDrawable == null) {
            startSelectUnDrawable = getResources().getDrawable(R.drawable.self_test_star_unlight);
        }
        typedArray.recycle();
        addViews();
        if (num < 0) {
            num = 0;
        }else if (num > 5){
            num = 5;
        }
        // Must run after addViews, since setStarNum reads the five children by index.
        setStarNum(num);
        setStarSize((int) (starWidth / density));
    }


    private void addViews() {
        for (int i = 0; i < 5; i++) {
            ImageView view = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.view_star, this, false);
            // The tag holds the index 0 to 4, which onClick turns into a count of index plus one.
            view.setTag(i);
            view.setOnClickListener(this);
            view.setImageResource(R.drawable.self_test_star_unlight);
            addView(view);
        }
    }
    

    public int getStarNum() {
        return num;
    }

    public void setStarNum(int num) {
        this.num = num;
        for (int i = 0; i < 5; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            // Star i is lit when num > i, so num 2 lights stars 0 and 1. The float form rounds
            // half up, so 3.5 gives 4.
            if (num > i) {
                imageView.setImageDrawable(startSelectDrawable);
            } else {
                imageView.setImageDrawable(startSelectUnDrawable);
            }
        }
    }

    public void setStarNum(float num) {
        setStarNum((int) Math.floor(num + 0.5));
    }

    public void setStarSize(int width) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // For example, a width of 16 on a density-2 screen gives 32 pixels for both width and
        // height.
        width = (int) (width * density);
        int childNum = getChildCount();
        for (int i = 0; i < childNum; i++) {
            View view = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // This is the clickable flag of the row itself, not of the tapped star, so taps change
        // nothing unless the row is clickable.
        if(!isClickable()){
            return;
        }

        int num = (int) v.getTag() + 1;
        setStarNum(num);
    }
}
