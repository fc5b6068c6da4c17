/*
 * AlertDialog with a message and two buttons that both report to one listener, which tells them
 * apart by its which argument, either BUTTON_NEGATIVE or BUTTON_POSITIVE.
 */
package com.cyrevel.homework.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认弹窗：左边按钮(negative)为操作，右边按钮(positive)为取消，点击都交给 onClickListener。
 */
public class EnsureDialog2 extends AlertDialog {

    public EnsureDialog2(Context context, String content, String negative, String positive,
                         DialogInterface.OnClickListener onClickListener) {
        super(context);
        setMessage(content);
        setButton(BUTTON_NEGATIVE, negative, onClickListener);
        setButton(BUTTON_POSITIVE, positive, onClickListener);
    }
}
