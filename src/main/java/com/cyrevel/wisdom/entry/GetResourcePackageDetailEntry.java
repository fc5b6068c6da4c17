/*
 * Loads one resource package for a user and returns it as a ResourcePackageBean, with the reply's
 * top-level purchase value copied in. The bean starts as an empty instance, so a non-"0" code
 * delivers an empty package rather than null. On success the instance is replaced by the one Gson
 * builds from data.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.ResourcePackageBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetResourcePackageDetailEntry extends BaseEntry {
    private ResourcePackageDetailListener listener;

    public GetResourcePackageDetailEntry(Activity activity, ResourcePackageDetailListener listener) {
        super(activity);
        this.listener = listener;

    }

    public void getPackageDetail(String packageId, String userId) {

        Map<String, String> params = new HashMap<>();
        params.put("packageId", packageId);
        params.put("userId", userId);
        params.put("version", "1.0");
        postUrl("http://my.edu-app.example/school-mobile/", "product3/getPackageDetail", params, "data");
    }

    @Override
    public void praseResoneString(String resultString) {
        String resultCode;
        String message;
        // Returned as is when resultCode is not "0".
        ResourcePackageBean packageBean = new ResourcePackageBean();
        try {
            JSONObject object = new JSONObject(resultString);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            // optInt gives 0 when purchase is missing; it is read before the code check but used
            // only on success.
            int purchase = object.optInt("purchase");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String detailString = object.optString("data");
                // data is mapped directly onto the bean; purchase lives outside data, so it is set
                // afterwards.
                packageBean = gson.fromJson(detailString, ResourcePackageBean.class);
                packageBean.setPurchase(purchase);
            }
        } catch (Exception e) {
            // On a parse failure the listener gets "-1", the timeout message and whatever
            // packageBean held at that point.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if (listener != null) {
            listener.onGetPackageDetailFinish(resultCode, message, packageBean);
        }

    }

    public interface ResourcePackageDetailListener {
        void onGetPackageDetailFinish(String resultCode, String resultMessage, ResourcePackageBean resourcePackageBean);
    }

}
