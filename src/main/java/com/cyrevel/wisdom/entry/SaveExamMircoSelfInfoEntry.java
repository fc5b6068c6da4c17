/*
 * Asks the server to create a self-test record for a source and returns the new exam id.
 * saveExamMircoSelfInfo posts the source and user ids with version "1.0". praseResoneString
 * extracts resultCode, message and, on success, examId, and passes them to onGetExamIdFinish.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SaveExamMircoSelfInfoEntry extends BaseEntry {

    public interface SaveExamMircoSelfInfoListener {
        void onGetExamIdFinish(String resultCode, String message, int examId);
    }

    private SaveExamMircoSelfInfoListener listener;

    public SaveExamMircoSelfInfoEntry(Activity context, SaveExamMircoSelfInfoListener listener) {
        super(context);
        this.listener = listener;
    }

    public void saveExamMircoSelfInfo(String sourceId, String userId) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("sourceId", sourceId);
        paramMap.put("userId", userId);
        paramMap.put("version", "1.0");
        postUrl("http://my.school-app.example/school-mobile/", "selftest/saveExamMircoSelfInfo", paramMap, "data");
    }

    @Override
    public void praseResoneString(String result) {
        new ArrayList<>();
        String retCode = "-1";
        String retMsg = "无法获取数据,网络连接超时";
        // examId stays -1 unless the reply parses and resultCode is exactly "0". For example, a
        // reply with resultCode "1" reports -1 even if it carries an examId. A success reply
        // without examId yields 0 from optInt.
        int examId = -1;
        try {
            JSONObject resoneObj = new JSONObject(result);
            retCode = resoneObj.optString("resultCode");
            retMsg = resoneObj.optString("message");
            if (retCode.equals("0")) {
                examId = resoneObj.optInt("examId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onGetExamIdFinish(retCode, retMsg, examId);
        }
    }
}
