/*
 * Shows a full-screen popup with a transparent background and four share targets, rising from the
 * bottom of the activity's window, and reports the picked target to a listener as a platform code.
 * The content view is inflated once in the constructor and reused. The PopupWindow itself is built
 * lazily on show and discarded by dismiss, so each show after a dismiss builds a new window and
 * wires the same views again. Picking a target calls the listener before closing, and tapping
 * anywhere else on the root view just closes.
 */
package com.cyrevel.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class ShareAppPopuWindow implements View.OnClickListener {
    private Activity activity;
    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    private View rootView;
    /**
     * Attached only while the popup is being built, and only if it is non-null at that moment.
     */
    private PopupWindow.OnDismissListener mOnDismissListener;
    private AutoRelativeLayout qqShareView;
    private AutoRelativeLayout qqZoneShareView;
    private AutoRelativeLayout weChatShareView;
    private AutoRelativeLayout weChatCircleShareView;
    private View anchorView;
    private ShareAppListener listener;

    public ShareAppPopuWindow(Activity activity, ShareAppListener listener) {
        this.activity = activity;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
        // With a null parent the root's own layout params are not applied, so the popup's size
        // comes from the PopupWindow constructor instead.
        rootView = inflater.inflate(R.layout.popu_share_app_layout, null);
    }

    /**
     * 在一个View的位置显示一个popup window 快捷方法
     *
     * @param view
     */
    public void show(View view) {
        this.anchorView = view;
        // popupWindow is null before the first show and after every dismiss, so this branch also
        // rebuilds the window after a close.
        if (popupWindow == null) {
            initPupWindow();
            initView();
        }
        // 在父控件的底部居中位置显示popup window
        popupWindow.showAtLocation(anchorView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void initPupWindow() {
        // 创建Popup Window来显示， 第一个参数是Popup View，第二个参数是Popup View的宽，第三个参数是Popup View的高
        // 注意：建议写死宽高而不是用WRAP_CONTENT
        popupWindow = new PopupWindow(rootView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
        // 设置Pop Window消失的事件监听器
        if (mOnDismissListener != null) {
            popupWindow.setOnDismissListener(mOnDismissListener);
        }
        // 设置Pop Window的背景颜色透明
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(cd);
        // 设置Popup View点击其他部分时，是否可以自动关闭Pop Window
        popupWindow.setOutsideTouchable(true);
        // 设置Pop Window的动画
        popupWindow.setAnimationStyle(R.style.upAnimation); // 底部显示动画
        popupWindow.update();
        // 使用Popup Window必须调用setTouchable和setFocus方法获取焦点显示
        // 如果Popup View上有Button等View并需要处理点击事件，必须调用
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
    }

    // 销毁Pop Window
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void initView() {
        qqShareView = rootView.findViewById(R.id.qq_share_view);
        qqZoneShareView = rootView.findViewById(R.id.qq_zone_share_view);
        weChatShareView = rootView.findViewById(R.id.we_chat_share_view);
        weChatCircleShareView = rootView.findViewById(R.id.wx_circle_share_view);
        qqShareView.setOnClickListener(this);
        weChatShareView.setOnClickListener(this);
        qqZoneShareView.setOnClickListener(this);
        weChatCircleShareView.setOnClickListener(this);
        // A tap on a share item is consumed by that item's own listener, so this one fires only on
        // the surrounding area.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq_share_view:
                if (listener != null) {
                    listener.onPlatformClick(2 /**QQ平台**/);
                }
                // The listener runs before dismiss, so the popup is still showing while the
                // listener reacts.
                dismiss();
                break;
            case R.id.qq_zone_share_view:
                if (listener != null) {
                    listener.onPlatformClick(3/**QQ空间**/);
                }
                dismiss();
                break;
            case R.id.we_chat_share_view:
                if (listener != null) {
                    listener.onPlatformClick(0 /**微信好友**/);
                }
                dismiss();
                break;
            case R.id.wx_circle_share_view:
                if (listener != null) {
                    listener.onPlatformClick(1/**微信朋友圈**/);
                }
                dismiss();
                break;
        }
    }

    public interface ShareAppListener {
        void onPlatformClick(int sharePlatform);
    }
}
