/*
 * Adds a product to or removes it from a user's favourites, and tells the listener which of the
 * two was requested. saveProductLover picks the save or delete path from isCollect and stores the
 * flag in collect. praseResoneString hands that flag to onSaveProductLoveryFinish along with the
 * result code and message.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveProductLoverEntry extends BaseEntry {

    public interface SaveProductLoveryListener {
        void onSaveProductLoveryFinish(String resultCode, String message, boolean isCollect);
    }

    private SaveProductLoveryListener listener;
    /**
     * Holds the isCollect flag of the most recent saveProductLover call. Each reply is reported
     * with whatever value it holds when praseResoneString runs.
     */
    private boolean collect = false;

    public SaveProductLoverEntry(Context context, SaveProductLoveryListener listener) {
        super(context);
        this.listener = listener;
    }

    public void saveProductLover(String productId, String userId, boolean isCollect) {
        this.collect = isCollect;
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", userId);
        paramMap.put("productId", productId);
        paramMap.put("version", "1.0");
        if (isCollect) {
            postUrl("http://my.school-app.example/school-mobile/", "product/saveProductLover", paramMap, "");
        } else {
            postUrl("http://my.school-app.example/school-mobile/", "product/deleteProductLover", paramMap, "");
        }
    }

    @Override
    public void praseResoneString(String result) {
        String retCode = "-1";
        String retMsg = "无法获取数据,网络连接超时";
        try {
            JSONObject resoneObj = new JSONObject(result);
            retCode = resoneObj.optString("resultCode");
            retMsg = resoneObj.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onSaveProductLoveryFinish(retCode, retMsg, collect);
        }
    }
}
