/*
 * Shows a spinner dialog that can't be cancelled, with an optional message, built directly on
 * Dialog with its own theme and layout. The constructor inflates the view and prepares a rotation,
 * which starts in show(). A background tap runs an optional listener and, by default, dismisses.
 * The back key dismisses only when enabled. onDismiss passes the event to the stored dismiss
 * listener and then stops the spinner.
 */
package com.cyrevel.wisdom.structure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public class Loading2Dialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    private TextView mTextView;
    private ImageView mIVLoading;
    private RotateAnimation rotateAnimation;
    private DialogInterface.OnDismissListener dismissListener;
    private View.OnClickListener onClickListener;
    /**
     * Background taps dismiss by default, and dismissal by the back key starts disabled.
     */
    private boolean canDismiss = true;
    private boolean canBackDismiss;

    public Loading2Dialog(@NonNull Context context) {
        super(context, R.style.Dialog2Theme);
        setCancelable(false);
        initView();
        initAnim();
    }

    private void initAnim() {
        // Turns a full circle about the image centre, one second per turn, restarting from 0 each
        // time without end.
        rotateAnimation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    protected void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_dialog_2, null);
        setContentView(view);
        // The whole inflated view is the click target, so any tap in the content that no child
        // consumes reaches onClick.
        view.setOnClickListener(this);
        mIVLoading = findViewById(R.id.img_loading);
        mTextView = findViewById(R.id.tv_dialog);
    }

    public void setText(String value) {
        // Null or empty text hides the message view entirely rather than leaving a blank line.
        if (TextUtils.isEmpty(value)) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(value);
        }
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs before the spinner animation is cleared.
        if (dismissListener != null) dismissListener.onDismiss(dialog);
        mIVLoading.clearAnimation();
    }

    public void onBackClick(){
        if (canBackDismiss) {
            dismiss();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // Keeps its own copy so onDismiss can pass the event to the same listener.
        this.dismissListener = listener;
    }

    public void setOnBgClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setCanClickBGDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
    }

    public void setCanBackClickDismiss(boolean canDismiss) {
        this.canBackDismiss = canDismiss;
    }

    @Override
    public void onClick(View v) {
        // The background listener runs before the dismiss check, so it fires even when dismissal
        // is disabled.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        if (canDismiss) {
            dismiss();
        }
    }

    @Override
    public void show() {
        if (getContext() != null) {
            // The animation starts before the window is shown. Without a context, nothing is shown
            // and only a log line is written.
            mIVLoading.startAnimation(rotateAnimation);
            super.show();
        } else {
            Log.i("dialog", "show: err context == null");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           onBackClick();
            // Returning true consumes every back press, so Dialog's default back handling never
            // runs. Whether the dialog closes depends only on canBackDismiss.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
