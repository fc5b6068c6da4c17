/*
 * Progress dialog that shows a message and is sized to a share of the screen width. setMessage
 * only stores the text. onCreate writes it into the TextView and then applies the size and
 * gravity.
 */
package com.cyrevel.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.zxxy.R;

public class ProgressCommonDialog extends Dialog {
    private Context context;
    private TextView messageTv;
    private String message;

    public ProgressCommonDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public ProgressCommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ProgressCommonDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setDialogAttributes() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Uses 65% of the display width, truncated, so a 1080-pixel-wide screen gives 702 pixels.
        // The height is left as the window already had it.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.65);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_common);
        // Replaces the window's default background before the size is applied.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        messageTv = findViewById(R.id.progress_dialog_msg);
        // The message is applied only here, when the dialog is created, so it must be set before
        // the dialog is first shown. Later setMessage calls do not change the text on screen.
        messageTv.setText(CommonUtils.nullToString(message));
        setDialogAttributes();
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    @Override
    public void show() {
        super.show();
    }
}
