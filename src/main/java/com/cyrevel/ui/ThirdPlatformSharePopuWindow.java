/*
 * Shows a full-screen bottom popup with two share targets, reports which one was tapped to
 * ThirdPlatformShareListener as an integer code, and then closes. show builds the window and binds
 * the two target views only while popupWindow is null. dismiss clears that field, so the next show
 * after a choice rebuilds everything. A tap on the root layout outside the targets closes the
 * popup without calling the listener.
 */
package com.cyrevel.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class ThirdPlatformSharePopuWindow implements OnClickListener {
    private Activity activity;
    private LayoutInflater inflater;
    private View rootView;
    private View anchorView;
    private PopupWindow popupWindow;
    private OnDismissListener mOnDismissListener;
    private AutoRelativeLayout qqShareView, weChatShareView;
    private ThirdPlatformShareListener listener;

    public ThirdPlatformSharePopuWindow(Activity activity, ThirdPlatformShareListener listener) {
        this.activity = activity;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.popu_third_platform_share_layout, null);
    }

    public void show(View view) {
        anchorView = view;
        if (popupWindow == null) {
            initPupWindow();
            initView();
        }
        popupWindow.showAtLocation(anchorView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void initPupWindow() {
        // With both sides matching the parent, the root layout covers the whole window, so its
        // click handler catches taps anywhere outside the two targets.
        popupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mOnDismissListener != null) {
            popupWindow.setOnDismissListener(mOnDismissListener);
        }
        // A background must be set for outside touches and the back key to dismiss the window on
        // older platform versions; the color is fully transparent.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.upAnimation);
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

    private void initView() {
        qqShareView = rootView.findViewById(R.id.qq_share_view);
        weChatShareView = rootView.findViewById(R.id.we_chat_share_view);
        // Both targets route to this class's onClick, which tells them apart by view id.
        qqShareView.setOnClickListener(this);
        weChatShareView.setOnClickListener(this);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The codes are fixed: qq_share_view reports 0 and we_chat_share_view reports 1. The
        // listener runs before the window is dismissed, and any other id does nothing.
        switch (v.getId()) {
            case R.id.qq_share_view:
                if (listener != null) {
                    listener.onPlatformClick(0);
                }
                dismiss();
                break;
            case R.id.we_chat_share_view:
                if (listener != null) {
                    listener.onPlatformClick(1);
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface ThirdPlatformShareListener {
        void onPlatformClick(int platformType);
    }


}
