/*
 * Confirmation dialog whose layout is chosen by the state given at construction: 0, 1 or 2 selects
 * one of three layouts, and state 2 also shows the day count. onCreate sets the layout, binds the
 * views, wires the confirm button and styles the window. Tapping confirm reports true and the
 * state to the listener, then dismisses.
 */
package com.cyrevel.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class PoemHomeConfirmDialog extends AlertDialog {
    private PoemHomeConfirmDialog.PoemDialogConfirmListener listener;
    @BindView(R.id.clock_in_number)
    TextView clockInNumber;
    @BindView(R.id.confirm_view)
    AutoRelativeLayout confirmView;
    /**
     * Both values default to -1. dayNumber is shown only in state 2 and stays -1 when the
     * two-argument constructor is used.
     */
    private int dialogState = -1, dayNumber = -1;

    public interface PoemDialogConfirmListener {
        void onClick(boolean isConfirm, int dialogState);
    }

    public PoemHomeConfirmDialog(@NonNull Context context, int state) {
        super(context);
        dialogState = state;
    }

    public PoemHomeConfirmDialog(@NonNull Context context, int state, int days) {
        super(context);
        dialogState = state;
        dayNumber = days;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dialogState == 0) {
            setContentView(R.layout.dialog_poem_first_confirm_layout);
        } else if (dialogState == 1) {
            setContentView(R.layout.dialog_poem_rehearse_confirm_layout);
        } else if (dialogState == 2) {
            setContentView(R.layout.dialog_poem_clock_in_layout);
        }
        // Binding must come after setContentView because the bound views are looked up in the
        // window's decor view. ButterKnife requires both clock_in_number and confirm_view in
        // whichever layout was set.
        ButterKnife.bind(this);
        initViews();
        setDialogAttributes();
    }

    private void initViews() {
        if (dialogState == 2) {
            clockInNumber.setText("你已打卡" + dayNumber + "天");
        }
        // The listener is always called with true here; no path in the dialog reports false.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(true, dialogState);
                dismiss();
            }
        });
    }

    public void setDialogAttributes() {
        Window dialogWindow = getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {

        super.show();
    }

    public void setListener(PoemDialogConfirmListener listener) {
        this.listener = listener;
    }
}
