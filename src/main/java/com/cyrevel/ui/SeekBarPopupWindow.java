/*
 * Shows a drop-down popup with a 0 to 255 slider that sets the activity's screen brightness, with
 * caller-supplied images at its two ends. The window and its content are built on the first show
 * and again after each dismiss. Every show turns off automatic brightness and moves the slider to
 * the current screen brightness. Slider changes go straight to BrightnessUtil.setBrightness. The
 * context must be an Activity, since it is cast to one for each brightness call.
 */
package com.cyrevel.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.cyrevel.utils.BrightnessUtil;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.zxxy.R;

public class SeekBarPopupWindow implements SeekBar.OnSeekBarChangeListener {
    private Context mContext;
    private PopupWindow popupWindow;
    private View RootView;
    private LayoutInflater inflater;
    private ImageView mPopupWindowMinImage;
    private ImageView mPopupWindowMaxImage;
    private View AnchorView;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private SeekBar mPopupWindowSlider;

    private int minResource;
    private int maxResource;

    /**
     * minResource and maxResource are the image resource ids shown at the slider's low and high
     * ends.
     */
    public SeekBarPopupWindow(Context context, int minResource, int maxResource) {
        mContext = context;
        this.minResource = minResource;
        this.maxResource = maxResource;
        inflater = LayoutInflater.from(context);
        RootView = inflater.inflate(R.layout.read_popuwindows, null);
    }

    public void show(View anchor, int currentValue) {
        this.AnchorView = anchor;
        if (popupWindow == null) {
            initPupWindow();
            // currentValue only seeds the slider, because the setProgress below overwrites it with
            // the screen brightness.
            initContentView(currentValue);
        }

        if (BrightnessUtil.isAutoBrightness((Activity) mContext)) {
            BrightnessUtil.stopAutoBrightness((Activity) mContext);
        }
        float progress = BrightnessUtil.getScreenBrightness((Activity) mContext);
        // Math.round gives the nearest step, so 127.6 becomes 128. onProgressChanged does not
        // check fromUser, so this change made from code also reapplies brightness whenever the
        // value moves.
        mPopupWindowSlider.setProgress(Math.round(progress));
        // Skipping an already visible window lets callers call show again just to refresh the
        // slider.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(AnchorView);
        }


    }

    public void initPupWindow() {
        // The width is 90% of the display width, so 1080 px gives 972 px; the int cast drops any
        // fraction.
        int width = (int) (CommonUtils.getDisplayMetricsWidth(mContext) * 0.9f);
        popupWindow = new PopupWindow(RootView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mOnDismissListener != null) {
            // 设置按钮关闭事件
            popupWindow.setOnDismissListener(mOnDismissListener);
        }
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(dw);
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);

        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // 刷新状态
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void initContentView(int currentValue) {
        mPopupWindowSlider = (SeekBar) RootView.findViewById(R.id.pageSlider);
        // 255 is the top of the slider's range, and onProgressChanged passes the slider value
        // straight to setBrightness.
        mPopupWindowSlider.setMax(255);
        mPopupWindowMinImage = (ImageView) RootView.findViewById(R.id.left_iamge);
        mPopupWindowMaxImage = (ImageView) RootView.findViewById(R.id.right_iamge);
        mPopupWindowMinImage.setImageResource(minResource);
        mPopupWindowMaxImage.setImageResource(maxResource);
        mPopupWindowSlider.setProgress(currentValue);
        mPopupWindowSlider.setOnSeekBarChangeListener(this);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Uses the slider's own value rather than the progress argument.
        int current = mPopupWindowSlider.getProgress();

        // values below 70 are ignored to keep the screen from getting too dark
        if (current >= 70) {
            // Below 70 nothing is sent, so the brightness stays at the last applied value. For
            // example, dragging from 120 down to 40 leaves whatever value at 70 or above was seen
            // last.
            BrightnessUtil.setBrightness((Activity) mContext, current);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
