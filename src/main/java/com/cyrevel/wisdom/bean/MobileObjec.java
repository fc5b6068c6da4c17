/*
 * Exposes onPaySuccess to JavaScript running in a WebView; its body does nothing.
 */
package com.cyrevel.wisdom.bean;

import android.webkit.JavascriptInterface;

public class MobileObjec {

    @JavascriptInterface
    public void onPaySuccess() {
        /*
         * 此方法以Js的形式调用，
         * 调用场景为支付成功
         * 备注：请开发人员注意不要更改方法名，包括大小写
         */
    }
}
