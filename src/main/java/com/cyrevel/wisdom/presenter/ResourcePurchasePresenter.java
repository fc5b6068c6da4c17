/*
 * Builds the address of a resource payment page. The order details passed in are joined with the
 * current user id, the app's version and package name and a fixed platform tag. Each value is
 * URL-encoded and the query string is appended to a base address routed through
 * ServerSetting.redirect. The lifecycle callbacks are empty, so the presenter keeps no state
 * beyond its activity.
 */
package com.cyrevel.wisdom.presenter;

import com.cyrevel.http.ServerSetting;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.config.ApplicationConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ResourcePurchasePresenter extends BasePresenter {

    public ResourcePurchasePresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Parameters appear in HashMap iteration order, not the order they are put. A null argument is
     * sent as the text null, because encodeQueryValue runs it through String.valueOf first.
     */
    public String getResourcePurchaseUrl(String account, String sourceId, String sourceType, String cardId, String orderCode, String orderPrice) {
        String url = ServerSetting.redirect("http://my.schoolpay.example/school-mobile/mpay/order/toSourcePayPage");
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("account", account);
        requestParams.put("sourceId", sourceId);
        requestParams.put("sourceType", sourceType);
        requestParams.put("cardId", cardId);
        requestParams.put("orderCode", orderCode);
        requestParams.put("orderPrice", orderPrice);
        requestParams.put("operatorId", "" + WisDomApplication.getInstance().getUserModule().getUserId());
        requestParams.put("clientVersion", ApplicationConfig.getPackageVersion(activity));
        requestParams.put("clientPackage", ApplicationConfig.getPackageName(activity));
        requestParams.put("appType", "android");
        // Ten distinct keys are put above, so the size is ten and the question mark is always
        // appended here.
        if (requestParams.entrySet().size() > 0) {
            url += "?";
        }
        for (Iterator<Map.Entry<String, Object>> iterator = requestParams.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> entry = iterator.next();
            // Only values are encoded; keys go in as written. For example, an orderPrice of "1
            // 000" is sent as 1+000.
            url += entry.getKey() + "=" + encodeQueryValue(entry.getValue());
            if (iterator.hasNext()) {
                url += "&";
            }
        }
        return url;
    }

    /**
     * Encodes one query value as UTF-8 form data after turning it into text. If the charset lookup
     * throws, the unencoded text is returned.
     */
    private static String encodeQueryValue(Object value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
