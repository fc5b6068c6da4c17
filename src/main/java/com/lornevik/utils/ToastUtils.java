/*
 * Shows one short toast at a time, using the context set by initToast and cancelling any previous
 * toast first.
 */
package com.lornevik.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast mToast;

    /**
     * Must be set through initToast before any show call.
     */
    private static Context mApplicationContext;

    public static void initToast(Context context) {
        mApplicationContext = context;
    }

    /**
     * 显示Toast
     *
     * @param resId 要显示的字符串id
     */
    public static void show(int resId) {
        show(mApplicationContext.getString(resId));
    }

    /**
     * 显示Toast
     *
     * @param content 要显示的字符串
     */
    public static void show(String content) {
        // Cancelling first makes rapid calls replace the visible toast instead of queueing behind
        // it.
        cancel();
        mToast = Toast.makeText(mApplicationContext, content, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 取消Toast显示
     */
    public static void cancel() {
        if (null != mToast) {
            mToast.cancel();
            mToast = null;
        }
    }

}
