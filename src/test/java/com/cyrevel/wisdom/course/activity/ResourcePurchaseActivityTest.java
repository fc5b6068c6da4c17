/*
 * Checks that ResourcePurchaseActivity loads its url extra into the WebView and closes when the
 * page's MobileObjec bridge reports a payment. Without a url, the screen finishes as soon as it
 * starts.
 */
package com.cyrevel.wisdom.course.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.MobileObjec;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResourcePurchaseActivityTest extends AppTest {

    @Test
    public void loadsPayPageAndClosesAfterPayment() {
        login("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}");
        String url = "http://my.schoolpay.example/school-mobile/mpay/order/toSourcePayPage?sourceId=5";
        ResourcePurchaseActivity activity = Robolectric.buildActivity(ResourcePurchaseActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        ((MobileObjec) shadowOf(webView).getJavascriptInterface("MobileObjec")).onPaySuccess();
        // onPaySuccess is called straight on the object the screen registered as MobileObjec, the
        // way page script would call it, and that call alone finishes the screen.
        assertTrue(activity.isFinishing());

        // 没有支付地址时不打开
        assertTrue(Robolectric.buildActivity(ResourcePurchaseActivity.class).setup().get().isFinishing());
    }
}
