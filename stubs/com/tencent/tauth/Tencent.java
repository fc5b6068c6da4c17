// Stand-in for the Tencent QQ open SDK (com.tencent.tauth), not on Maven Central: class Tencent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Entry to QQ sharing. isQQInstalled asks the package manager for the QQ app; this stand-in cannot
 * talk to QQ, so a share request ends in onError, and no result ever comes back through
 * onActivityResultData or handleResultData.
 */
public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private Tencent() {
    }

    /**
     * The app id and context are ignored in this stub, while the Tencent SDK ties the instance it
     * returns to that app id.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError("QQ sharing is not available in this build"));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError("Qzone sharing is not available in this build"));
    }

    /** Nothing is held, so nothing is released. */
    public void releaseResource() {
    }

    /** Answers whether the result belonged to a QQ request; none is ever pending here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Hands a QQ result to the listener; there is none to hand here. */
    public static void handleResultData(Intent data, IUiListener listener) {
    }
}
