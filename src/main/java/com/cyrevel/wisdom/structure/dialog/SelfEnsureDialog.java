/*
 * Shows a confirm dialog with a title, content and two buttons, and reports which button was
 * tapped through a DialogInterface.OnClickListener. Each button dismisses the dialog and then
 * calls the listener with BUTTON_NEGATIVE or BUTTON_POSITIVE. A null listener makes the buttons
 * only dismiss.
 */
package com.cyrevel.wisdom.structure.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.zxxy.R;

public class SelfEnsureDialog extends BaseDialog {

    private TextView mTVContent, mBTNegative, mBTPositive;

    public SelfEnsureDialog(Context context, String title, String content, DialogInterface.OnClickListener onClickListener) {
        // Supplies default labels for the positive and negative buttons.
        this(context, title, content, "确定", "取消", onClickListener);
    }

    /**
     * The content is a CharSequence, so styled text can be passed here, while the shorter
     * constructor accepts only a String.
     */
    public SelfEnsureDialog(Context context, String title, CharSequence content, String ensure, String cancel
            , final DialogInterface.OnClickListener onClickListener) {
        super(context, R.layout.dialog_self_ensure);
        TextView mTVTitle = findViewById(R.id.title);
        mTVContent = findViewById(R.id.content);
        mBTPositive = findViewById(R.id.bt_positive);
        mBTNegative = findViewById(R.id.bt_negative);
        mTVTitle.setText(title);
        mTVContent.setText(content);
        mBTPositive.setText(ensure);
        mBTNegative.setText(cancel);
        mBTNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with it
                // already closing.
                dismiss();
                if (onClickListener != null)
                    onClickListener.onClick(SelfEnsureDialog.this, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        mBTPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null)
                    onClickListener.onClick(SelfEnsureDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    /**
     * These getters expose the button and content views so they can be restyled after
     * construction.
     */
    public TextView getBTNegative() {
        return mBTNegative;
    }

    public TextView getBTPositive() {
        return mBTPositive;
    }

    public TextView getContentView() {
        return mTVContent;
    }
}
