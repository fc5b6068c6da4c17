/*
 * Adds a resource to the user's collection or removes it, depending on a flag.
 * saveProductSubCollection stores the flag in a field and then posts id, userId and productType to
 * either product2/saveProductCollection or product2/deleteProductCollection. praseResoneString
 * reads resultCode and message and returns them to the listener together with that stored flag.
 * This gives the listener the requested state without parsing it from the reply.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 收藏资源
 */
public class ProductSubCollectionEntry extends BaseEntry {


    public interface ProductSubCollectionListener {
        /**
         * 获得数据
         *
         * @param code
         * @param message
         * @param isCollected
         */
        void onSaveFinish(String code, String message, boolean isCollected);
    }

    private ProductSubCollectionListener listener;

    /**
     * Written by saveProductSubCollection and read back in praseResoneString. It holds the value
     * from the most recent call, not anything the server returned.
     */
    private boolean isCollect = false;

    public ProductSubCollectionEntry(Activity context, ProductSubCollectionListener listener) {
        super(context);


        this.listener = listener;
    }


    /**
     * userId        用户id
     * categoryId       资源id
     * productType  资源类型
     *
     * @param userId
     * @param categoryId
     */
    public void saveProductSubCollection(String categoryId, String userId, String productType, boolean isCollect) {
        // Must be stored before postUrl so the reply handler can report which action was
        // requested.
        this.isCollect = isCollect;
        HashMap<String, String> params = new HashMap<String, String>();
        // The categoryId argument is sent under the key id.
        params.put("id", categoryId);
        params.put("userId", userId);
        params.put("productType", productType);
        params.put("version", "1.0");
        // 收藏或取消收藏
        if (isCollect) {
            postUrl("http://api.example/school-mobile/", "product2/saveProductCollection", params, "");
        } else {
            postUrl("http://api.example/school-mobile/", "product2/deleteProductCollection", params, "");
        }
    }


    @Override
    public void praseResoneString(String response) {

        String resultCode = "";
        String message = "";


        try {
            JSONObject responeJson = new JSONObject(response);

            resultCode = responeJson.optString("resultCode");
            message = responeJson.optString("message");


        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";

        }

        if (listener != null) {
            // The third argument echoes the stored request flag, so it is passed even when the
            // code is -1.
            listener.onSaveFinish(resultCode, message, isCollect);
        }

    }
}
