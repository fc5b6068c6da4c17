/*
 * Shows a small drop-down under an anchor view with four buttons for text size and text style, and
 * passes the tapped button to OnTxtFontItemClickListener as a type code after closing. show builds
 * the window and wires the buttons only while popupWindow is null, and opens it only if it is not
 * already showing. The dismiss listener is read when the window is built, so setOnDismissListener
 * must be called before the show that builds it to take effect.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.cyrevel.wisdom.zxxy.R;

public class TxtFontStylePopupWindow implements OnClickListener {
    private View AnchorView;
    private View RootView;
    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    private OnDismissListener mOnDismissListener;
    private OnTxtFontItemClickListener mListener;

    public void setListener(OnTxtFontItemClickListener listener) {
        mListener = listener;
    }

    private Button mFontSmallSize;
    private Button mFontBigSize;

    private Button mDefaultTxtStyle;
    private Button mLanTingTxtStyle;
    private Context mContext;
    private int defaultTxtFontSize;
    private int txtFontStyle;

    public TxtFontStylePopupWindow(Context context, int txtFontSize, int fontStyle) {
        mContext = context;
        defaultTxtFontSize = txtFontSize;
        this.txtFontStyle = fontStyle;
        inflater = LayoutInflater.from(context);
        RootView = inflater.inflate(R.layout.txt_font_style_popup, null);
    }

    public void show(View view, int txtFontSize) {
        AnchorView = view;
        if (popupWindow == null) {
            initPupWindow();
            initContentView(txtFontSize);
        }
        if (!popupWindow.isShowing()) {
            // showAsDropDown places the popup just below the anchor view, at its own wrapped size.
            popupWindow.showAsDropDown(AnchorView);
        }
    }

    public void initPupWindow() {
        popupWindow = new PopupWindow(RootView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (mOnDismissListener != null) {
            popupWindow.setOnDismissListener(mOnDismissListener);
        }
        // A background must be set for outside touches and the back key to dismiss the window on
        // older platform versions; the color is fully transparent.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(true);
        // Uses the platform's dialog animation for opening and closing.
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
    }

    public void initContentView(int txtFontSize) {
        mFontSmallSize = RootView.findViewById(R.id.font_small);
        mFontBigSize = RootView.findViewById(R.id.font_big);
        mDefaultTxtStyle = RootView.findViewById(R.id.black_style);
        mLanTingTxtStyle = RootView.findViewById(R.id.lanting_style);
        mFontSmallSize.setOnClickListener(this);
        mFontBigSize.setOnClickListener(this);
        mDefaultTxtStyle.setOnClickListener(this);
        mLanTingTxtStyle.setOnClickListener(this);
    }


    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // A null field makes the next show build a fresh window, and that window picks up the
            // current dismiss listener.
            popupWindow = null;
        }
    }


    /**
     * Only windows built after this call get the listener; a window that is already built keeps
     * the one it had.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }


    @Override
    public void onClick(View v) {
        // any other view, including font_small, reports 0
        int type = 0;
        // Codes: font_big gives 1, lanting_style gives 2 and black_style gives 3.
        switch (v.getId()) {
            case R.id.font_big:
                type = 1;
                break;
            case R.id.lanting_style:
                type = 2;
                break;
            case R.id.black_style:
                type = 3;
                break;
        }
        // The popup is closed before the listener runs, so the callback can call show again and
        // get a newly built window.
        dismiss();
        if (mListener != null) {
            mListener.OnTxtFontItemClick(type);
        }
    }

    public interface OnTxtFontItemClickListener {
        void OnTxtFontItemClick(int type);
    }

}
