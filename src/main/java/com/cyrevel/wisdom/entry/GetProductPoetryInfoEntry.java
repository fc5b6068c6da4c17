/*
 * Fetches the full content of one poem and passes it to a listener. getProductPoetryInfo posts the
 * poem id and a fixed version through postUrl. praseResoneString decodes the data object into a
 * single PoemInfoBean and calls back with it.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.PoemInfoBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获得古诗内容
 */

public class GetProductPoetryInfoEntry extends BaseEntry {

    private ProductPoetryInfoListener listener;

    public GetProductPoetryInfoEntry(Activity activity, ProductPoetryInfoListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获得古诗内容
     */
    public void getProductPoetryInfo(String poetryId) {
        Map<String, String> params = new HashMap<>();
        params.put("poetryId", poetryId);
        params.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "poetry/getProductPoetryInfo", params, "data");
    }

    @Override
    public void praseResoneString(String strResponce) {
        String resultCode;
        String resultStr;
        // Starts as null, so a non-"0" code or an exception leaves the listener with null instead
        // of a bean.
        PoemInfoBean poemInfoBean = null;
        try {
            JSONObject mainObject = new JSONObject(strResponce);
            resultCode = mainObject.optString("resultCode");
            resultStr = mainObject.optString("message");
            // For code "0", data is decoded as one object. A missing data field becomes "" from
            // optString, for which Gson returns null, so callers must null-check even on success.
            if (resultCode.equals("0")) {
                String dateString = mainObject.optString("data");
                Gson gson = new Gson();
                poemInfoBean = gson.fromJson(dateString, PoemInfoBean.class);
            }

        } catch (Exception e) {
            // Parse failures and other exceptions are all reported as "-1" with the fixed timeout
            // message.
            resultCode = "-1";
            resultStr = "无法获取数据,网络连接超时";
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onGetInfoFinish(resultCode, resultStr, poemInfoBean);
        }
    }

    public interface ProductPoetryInfoListener {
        void onGetInfoFinish(String resultCode, String resultStr, PoemInfoBean poemInfoBean);
    }
}
