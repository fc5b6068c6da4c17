/*
 * A dialog base that inflates a given layout into the dialog's content at full width and height,
 * using the dialogSelf style unless a theme is passed. Subclasses reach the inflated view through
 * mRootView and the current user through getUser_Bean, and can attach any object with setObject.
 */
package com.cyrevel.wisdom.structure.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

public class BaseDialog extends Dialog {

    protected Context mContext;
    protected View mRootView;

    public BaseDialog(Context context, int resId) {
        this(context, resId, R.style.dialogSelf);
    }

    public BaseDialog(Context context, int resId, int theme) {
        super(context, theme);
        this.mContext = context;
        // Inflated without a parent, so the layout root's own size attributes are dropped. The -1
        // by -1 params (MATCH_PARENT) applied next set its size instead.
        mRootView = LayoutInflater.from(mContext).inflate(resId, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        addContentView(mRootView, layoutParams);
    }

    protected UserModule getUser_Bean() {
        return WisDomApplication.getInstance().getUserModule();
    }

    public void setCanClickBGDismiss(boolean canClickBGDismiss) {
        // Only clicks that land on the root view itself dismiss the dialog; children that handle
        // their own clicks do not pass them on. Passing false removes the listener.
        if (canClickBGDismiss) {
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            mRootView.setOnClickListener(null);
        }
    }


    private Object object;

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
