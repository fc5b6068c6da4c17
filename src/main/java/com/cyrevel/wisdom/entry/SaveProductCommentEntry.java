/*
 * Posts a star rating and comment text for a product and passes the server's result code and
 * message to onSaveCommentFinish. The request goes to the product2 path rather than the product
 * path used by the other product entries.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveProductCommentEntry extends BaseEntry {

    public interface SaveProductCommentListener {
        void onSaveCommentFinish(String resultCode, String message);
    }

    private SaveProductCommentListener listener;

    public SaveProductCommentEntry(Context context, SaveProductCommentListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * starLevel is a string sent as is, so a rating such as 4 must be passed as "4". Nothing here
     * checks its range.
     */
    public void saveProductComment(String userId, String productId, String starLevel, String comments) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", userId);
        paramMap.put("productId", productId);
        paramMap.put("starLevel", starLevel);
        paramMap.put("comments", comments);
        paramMap.put("version", "1.0");
        postUrl("http://my.school-app.example/school-mobile/", "product2/saveProductComment", paramMap, "");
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
            listener.onSaveCommentFinish(retCode, retMsg);
        }
    }
}
