package com.cyrevel.wisdom.structure.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyrevel.wisdom.zxxy.R;

/**
 * An AlertDialog in DialogTheme with a title, a message, and up to two buttons. A button is added
 * only when its label is non-empty, so null or empty labels give a dialog without that button.
 */
public class EnsureDialog extends AlertDialog {

    public EnsureDialog(Context context, String title, CharSequence content, String positiveButton, String negativeButton,DialogInterface.OnClickListener onClickListener) {
        super(context, R.style.DialogTheme);
        setTitle(title);
        setMessage(content);
        if (!TextUtils.isEmpty(positiveButton))
            setButton(BUTTON_POSITIVE, positiveButton, onClickListener);
        if (!TextUtils.isEmpty(negativeButton))
            setButton(BUTTON_NEGATIVE, negativeButton, onClickListener);
    }
}
