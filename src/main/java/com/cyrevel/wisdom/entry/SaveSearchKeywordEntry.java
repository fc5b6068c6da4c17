/*
 * Saves a search keyword to the server and reports the result code and message to
 * onSaveKeywordFinish.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveSearchKeywordEntry extends BaseEntry {

    public interface SaveSearchKeywordListener {
        void onSaveKeywordFinish(String resultCode, String message);
    }

    private SaveSearchKeywordListener listener;

    public SaveSearchKeywordEntry(Context context, SaveSearchKeywordListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Only the keyword and version "1.0" are posted; no user id is added here.
     */
    public void saveSearchKeyword(String keyword) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("keyword", keyword);
        paramMap.put("version", "1.0");
        postUrl("http://my.school-app.example/school-mobile/", "user/saveSearchKeyword", paramMap, "");
    }

    /**
     * A reply that is not JSON leaves the code at "-1" with the built-in timeout text. The
     * listener is called either way when it is set.
     */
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
            listener.onSaveKeywordFinish(retCode, retMsg);
        }
    }
}
