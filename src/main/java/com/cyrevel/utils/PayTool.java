/*
 * Hands payment URLs loaded in a WebView to the Alipay or WeChat app: overrideUrlLoading sorts the
 * URL, and startPayActivity checks that the app is installed before starting the parsed intent for
 * result code 100.
 */
package com.cyrevel.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.lornevik.utils.PackageUtils;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.wisdom.application.WisDomApplication;

public class PayTool {
    private Activity activity;

    public PayTool(Activity activity) {
        this.activity = activity;
    }

    public boolean overrideUrlLoading(WebView webView, String url) {
        // Above SDK 23, a URL containing platformapi and startApp anywhere also counts as Alipay;
        // wap/pay URLs go to WeChat.
        if (url.contains("platformapi/startApp") || (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startApp"))) {
            startPayActivity(url, true);
        } else if (url.contains("wap/pay")) {
            startPayActivity(url, false);
        } else {
            // Any other URL is loaded into the same view and false is returned; true means the URL
            // was handed to an app.
            webView.loadUrl(url);
            return false;
        }
        return true;
    }

    /**
     * @param isALiPay 微信或者支付宝
     */
    private void startPayActivity(String url, boolean isALiPay) {
        if (checkExist(isALiPay)) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With component and selector cleared, the intent resolves only by its action,
                // data and browsable category, never to a class named inside the URL.
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivityForResult(intent, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!isALiPay) {
            ToastUtils.show("未安装微信客户端");
        }
    }

    /**
     * @param isAliPay 该参数决定支付的类型(微信或支付宝)
     */
    private boolean checkExist(boolean isAliPay) {
        return PackageUtils.isApplicationAvilible(WisDomApplication.getInstance(), isAliPay ? "com.eg.android.AlipayGphone" : "com.tencent.mm");
    }
}
