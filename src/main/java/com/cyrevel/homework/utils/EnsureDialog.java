/*
 * Builds a confirm/cancel dialog from a fixed layout, fills in the title and body text, and sends
 * taps on either button to one DialogInterface.OnClickListener, which tells them apart by
 * BUTTON_POSITIVE or BUTTON_NEGATIVE. The getters return the two buttons and the body view so
 * callers can change their text or style after construction.
 */
package com.cyrevel.homework.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.zxxy.R;

public class EnsureDialog extends BaseDialog {
    private TextView mBTPositive;
    private TextView mBTNegative;
    private TextView mTVContent;

    /**
     * EnsureDialog  带自己ui的确定取消弹窗,点击事件统一
     *
     * @param context               activity
     * @param title                 标题 (  layout布局中的就是com.example.tpns.R.id.title  )
     * @param content               内容message (content 一样是标题下方文本)
     * @param onClickListener       正按钮,负按钮的点击事件
     */
    public EnsureDialog(Context context, String title, CharSequence content, final DialogInterface.OnClickListener onClickListener) {
        super(context, R.layout.dialog_self_ensure, R.style.dialogSelf);
        // The title and content ids come from com.example.tpns.R while the button ids come from
        // the app's R, so all four ids must exist in dialog_self_ensure or a setText call below
        // fails on a null view.
        TextView view = (TextView) findViewById(com.example.tpns.R.id.title);
        mTVContent = (TextView) findViewById(com.example.tpns.R.id.content);
        mBTPositive = (TextView) findViewById(R.id.bt_positive);
        mBTNegative = (TextView) findViewById(R.id.bt_negative);
        view.setText(title);
        mTVContent.setText(content);
        // Neither button closes the dialog here, so the caller's listener must dismiss it if
        // needed.
        mBTNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener both buttons do nothing when tapped.
                if (onClickListener != null) {
                    onClickListener.onClick(EnsureDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }

            }
        });
        mBTPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(EnsureDialog.this, DialogInterface.BUTTON_POSITIVE);
                }

            }
        });

    }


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
