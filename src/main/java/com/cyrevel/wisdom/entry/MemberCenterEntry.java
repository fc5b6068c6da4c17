/*
 * Builds, without sending any request, the URL of the member payment page for an account, so that
 * a caller can open it.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.cyrevel.http.ServerSetting;
import com.cyrevel.utils.CommonUtils;

import java.util.HashMap;

public class MemberCenterEntry extends BaseEntry {

    public MemberCenterEntry(Activity activity) {
        super(activity);
    }

    public String getMemberCenterUrl(String account){
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("appType", "android");
        params.put("version", "1.0");
        // The inherited addPopParams runs on the map before it is encoded, so any entries it adds
        // also appear in the query string.
        addPopParams(params);
        return CommonUtils.HashMapToUrl(ServerSetting.redirect("http://service.example/school-mobile/"+"mpay/order/toOpenPayPage?"), params);
    }
}
