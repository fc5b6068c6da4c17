/*
 * Shows an upgrade prompt as a centered dialog with a message, a title image and two buttons.
 * onCreate sets the layout, then initViews looks up the views and wires the clicks, then
 * setDialogAttributes styles the window. Each button dismisses the dialog first and then tells the
 * listener, passing true for upgrade and false for cancel. The message is copied into its text
 * view only during onCreate, so it has to be given to the constructor.
 */
package com.cyrevel.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.zxxy.R;

public class AppUpgradeDialog extends AlertDialog {
    private TextView upgradeDes;
    private TextView upgrade;
    private TextView cancel;
    private SimpleDraweeView titleImage;
    private AppUpgradeDialogListener listener;
    private String message = "";

    public AppUpgradeDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_upgrade_layout);
        initViews();
        // The window is styled after setContentView, once the dialog's window and content exist.
        setDialogAttributes();
    }

    public void initViews() {
        upgradeDes = (TextView) findViewById(R.id.upgrade_des);
        upgradeDes.setText(message);
        upgrade = (TextView) findViewById(R.id.upgrade_button);
        cancel = (TextView) findViewById(R.id.cancel_button);

        titleImage = (SimpleDraweeView) findViewById(R.id.app_upgrade_title_image);
        ImageLoader.loadDrawable(titleImage, R.drawable.app_upgrade_image);

        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener always sees a closing dialog.
                // With no listener set, a click only closes it.
                dismiss();
                if (null != listener) {
                    listener.onClick(true, AppUpgradeDialog.this);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onClick(false, AppUpgradeDialog.this);
                }
            }
        });
    }

    public void setDialogAttributes() {
        Window mWindow = getWindow();
        // A fully transparent background removes the default dialog frame, so only the layout's
        // own shapes show.
        mWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mWindow.setAttributes(mParams);
        mWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The listener is read when a button is clicked, so it can be set before or after show.
     */
    public void setListener(AppUpgradeDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog is passed back so one listener can tell several dialogs apart.
     */
    public interface AppUpgradeDialogListener {
        public void onClick(boolean isConfirmUpgrade, AppUpgradeDialog dialog);
    }
}
