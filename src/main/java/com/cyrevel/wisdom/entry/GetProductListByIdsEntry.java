/*
 * Looks up several products in one request and hands the resulting list to a listener.
 * getProductListByIds sends the caller's productIds string unchanged, plus a fixed version,
 * through postUrl. praseResoneString decodes the data array into ResourceBean objects and calls
 * back with the server's code and message.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ResourceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 通过多个ID获得商品列表
 */

public class GetProductListByIdsEntry extends BaseEntry {

    private GetProductListByIdsListener listener;

    public GetProductListByIdsEntry(Activity activity, GetProductListByIdsListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 通过多个ID获得商品列表
     */
    public void getProductListByIds(String productIds) {
        Map<String, String> params = new HashMap<>();
        // The ids travel as a single string; no splitting or joining happens here, so the caller
        // must supply it in the form the server accepts.
        params.put("productIds", productIds);
        params.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "product/getProductListByIds", params, "data");
    }

    @Override
    public void praseResoneString(String strResponce) {
        String resultCode;
        String resultStr;
        List<ResourceBean> itemList = new ArrayList<>();
        try {
            JSONObject mainObject = new JSONObject(strResponce);
            resultCode = mainObject.optString("resultCode");
            resultStr = mainObject.optString("message");
            // Only code "0" is decoded, and other codes give an empty list. A "0" reply without
            // data produces "" from optString and null from Gson, so the listener can get null.
            if (resultCode.equals("0")) {
                String dateString = mainObject.optString("data");
                Gson gson = new Gson();
                itemList = gson.fromJson(dateString, new TypeToken<List<ResourceBean>>() {
                }.getType());
            }

        } catch (Exception e) {
            // Any exception reports "-1" with the fixed timeout text.
            resultCode = "-1";
            resultStr = "无法获取数据,网络连接超时";
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onGetListFinish(resultCode, resultStr, itemList);
        }
    }

    public interface GetProductListByIdsListener {
        void onGetListFinish(String resultCode, String resultStr, List<ResourceBean> resourceBeanList);
    }
}
