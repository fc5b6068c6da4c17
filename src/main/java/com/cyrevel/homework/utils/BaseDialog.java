/*
 * Base for the app's dialogs. It inflates a layout and adds it full-size as the dialog content,
 * and it can let a tap on the layout's root view close the dialog. The constructor wires that tap
 * to onClick only when the root carries the file selector's root_view id, and onClick then honours
 * the dialog's cancelable flag. setCanClickBGDismiss replaces that handler afterwards, so calling
 * it overrides the constructor's choice. An untyped object slot and a user lookup are exposed for
 * subclasses and callers.
 */
package com.cyrevel.homework.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

import java.lang.reflect.Field;

/**
 * dialog 基类
 * 样式
 */

public class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Context the dialog was built with, kept for subclasses.
     */
    protected Context mContext;
    protected View mRootView;

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Arbitrary value a caller attaches to the dialog; BaseDialog itself never reads it.
     */
    private Object object;

    /**
     * Uses the baseDialog style; a subclass that needs another theme calls the three-argument
     * constructor.
     */
    public BaseDialog(Context context, int layoutId) {
        this(context, layoutId, R.style.baseDialog);
    }

    public BaseDialog(Context context, int layoutId, int themeId) {
        super(context, themeId);
        mContext = context;
        // The layout is inflated with no parent, so the root's own layout params are dropped and
        // the full-size params on the next line size it instead.
        mRootView = LayoutInflater.from(context).inflate(layoutId, null);
        addContentView(mRootView, new LinearLayout.LayoutParams(-1, -1));
        if (mRootView.getId() == com.lornevik.fileselector.R.id.root_view) {
            mRootView.setOnClickListener(this);
        }
    }


    /**
     * true installs a listener that dismisses even when setCancelable(false) was called; false
     * removes the root's listener altogether, including the one set in the constructor.
     */
    public void setCanClickBGDismiss(boolean canClickBGDismiss) {
        if (canClickBGDismiss)
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        else mRootView.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.lornevik.fileselector.R.id.root_view) {
            // Starts as true, so if the reflective read fails the tap still dismisses the dialog.
            boolean cancelable = true;
            try {
                // read Dialog's private cancelable flag
                Class dialogClass = Class.forName("android.app.Dialog");
                Field mCancelable = dialogClass.getDeclaredField("mCancelable");
                // The field is private, so it is made accessible before it is read.
                mCancelable.setAccessible(true);
                cancelable = mCancelable.getBoolean(this);
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
            if (cancelable) {
                // The listener is also passed to super, so dismiss() runs it.
                dismiss();
            }
        }
    }

    /**
     * Delegates to ShareUtils on every call; nothing is cached here.
     */
    public UserModule getUser_Bean() {
        return ShareUtils.getUserBean();
    }


    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Keeps its own copy of the listener; dismiss() runs the one passed to super.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        this.onDismissListener = onDismissListener;
    }
}
