/*
 * Posts a user's error-correction report for an exercise and returns the server's result code and
 * message through SaveErrorCorrectingListener. saveErrorCorrecting packs four caller values plus a
 * fixed version of "1.0" into the request map. praseResoneString reads resultCode and message from
 * the reply JSON.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveErrorCorrectingEntry extends BaseEntry {

    public interface SaveErrorCorrectingListener {
        void onSaveFinish(String resultCode, String message);
    }

    private SaveErrorCorrectingListener listener;

    public SaveErrorCorrectingEntry(Context context, SaveErrorCorrectingListener listener) {
        super(context);
        this.listener = listener;
    }

    public void saveErrorCorrecting(String exerciseId, String userId, String typeId, String content) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("exerciseId", exerciseId);
        paramMap.put("userId", userId);
        paramMap.put("typeId", typeId);
        paramMap.put("content", content);
        paramMap.put("version", "1.0");
        postUrl("http://my.school-app.example/school-mobile/", "product/saveExerciseCorrecting", paramMap, "");
    }

    /**
     * If the reply is not valid JSON, the defaults stand: the code stays "-1" with the built-in
     * timeout message. The listener is still called when it is set.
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
            listener.onSaveFinish(retCode, retMsg);
        }
    }
}
