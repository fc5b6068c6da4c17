/*
 * A two-option toggle built from two TextViews side by side, by default Chinese on the left and
 * English on the right, with the left one selected at start. A click on the unselected side
 * switches the colors and backgrounds through setSelect. It then tells the OnSwitchListener which
 * side, TYPE_LEFT or TYPE_RIGHT, is now chosen. Calling setSelect directly changes the look and
 * isLeftSelect but sends no callback.
 */
package com.cyrevel.wisdom.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.wisdom.zxxy.R;

public class LanguageSwitch extends LinearLayout implements View.OnClickListener {

    private TextView mTVLeft, mTVRight;
    // 是否左边选中
    private boolean isLeftSelect = true;

    public LanguageSwitch(Context context) {
        this(context, null);
    }
    public LanguageSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    // 设置左边显示文字
    public void setLeftText(String txt) {
    	mTVLeft.setText(txt);
    }

    // 设置右边显示文字
    public void setRightText(String txt) {
    	mTVRight.setText(txt);
    }

    private void initView(Context context) {
    	setOrientation(HORIZONTAL);
    	mTVLeft = new TextView(context);
    	mTVRight = new TextView(context);
    	addView(mTVLeft);
    	addView(mTVRight);
    	// The cast holds because addView without params gives the child LinearLayout.LayoutParams.
    	// An equal weight of 1 lets both texts share the row's leftover width equally.
    	LinearLayout.LayoutParams leftParams = (LayoutParams) mTVLeft.getLayoutParams();
    	leftParams.weight = 1.0f;
    	mTVLeft.setLayoutParams(leftParams);
    	LinearLayout.LayoutParams rightParams = (LayoutParams) mTVRight.getLayoutParams();
    	rightParams.weight = 1.0f;
    	mTVRight.setLayoutParams(rightParams);
    	int verticalPadding = AutoUtils.transformValue(10);
    	int horizontalPadding = AutoUtils.transformValue(20);
    	mTVLeft.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    	mTVRight.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setLeftText("　中文　");
        setRightText("English");
        mTVLeft.setOnClickListener(this);
        mTVRight.setOnClickListener(this);
        
        // The dimension is read in pixels and set with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        mTVRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.small_text_size));
        mTVLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.small_text_size));
        // Applies the initial selected look; isLeftSelect already starts true.
        setSelect(true);
    }

    @Override
    public void onClick(View v) {
        // A tap on the side already selected does nothing, so the listener hears only real
        // changes.
        if (v == mTVLeft) {
        	if (!isLeftSelect) {
        		setSelect(true);
        		if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(OnSwitchListener.TYPE_LEFT);
                }
        	}
        } else if (v == mTVRight) {
        	if (isLeftSelect) {
        		setSelect(false);
        		if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(OnSwitchListener.TYPE_RIGHT);
                }
        	}
        }
    }

    // 设置左边或右边选中
    public void setSelect(boolean isLeft) {
        isLeftSelect = isLeft;
        // The selected side gets white text on its select background, and the other side gets
        // themeColor text on its unselected background.
        if (isLeft) {
            mTVLeft.setTextColor(Color.WHITE);
            mTVRight.setTextColor(getResources().getColor(R.color.themeColor));

            mTVLeft.setBackgroundResource(R.drawable.switch_left_select);
            mTVRight.setBackgroundResource(R.drawable.switch_right_select_no);
        } else {
            mTVLeft.setTextColor(getResources().getColor(R.color.themeColor));
            mTVRight.setTextColor(getResources().getColor(R.color.colorWhite));

            mTVLeft.setBackgroundResource(R.drawable.switch_left_select_no);
            mTVRight.setBackgroundResource(R.drawable.switch_right_select);
        }
    }

    private OnSwitchListener onSwitchListener;

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public interface OnSwitchListener {
        /**
         * Values passed to onSwitch: 1 for the left text, 2 for the right.
         */
        int TYPE_LEFT = 1;
        int TYPE_RIGHT = 2;

        void onSwitch(int type);
    }
}
