/*
 * Starts a self-test on a book and object for a user and returns the exam id the server assigns.
 * saveExaminationSelfInfo posts six caller values plus version "1.0". praseResoneString then
 * passes resultCode, message and examId to onGetExamIdFinish.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SaveExaminationSelfInfoEntry extends BaseEntry {

    public interface SaveExaminationSelfInfoListener {
        void onGetExamIdFinish(String resultCode, String message, int examId);
    }

    private SaveExaminationSelfInfoListener listener;

    public SaveExaminationSelfInfoEntry(Activity context, SaveExaminationSelfInfoListener listener) {
        super(context);
        this.listener = listener;
    }

    public void saveExaminationSelfInfo(String bookId, String bookName, String objectId, String objectName, String userId, String examSource) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("bookId", bookId);
        paramMap.put("bookName", bookName);
        paramMap.put("objectId", objectId);
        paramMap.put("objectName", objectName);
        paramMap.put("userId", userId);
        paramMap.put("examSource", examSource);
        paramMap.put("version", "1.0");
        postUrl("http://my.school-app.example/school-mobile/", "selftest/saveExaminationSelfInfo", paramMap, "data");
    }

    @Override
    public void praseResoneString(String result) {
        new ArrayList<>();
        String retCode = "-1";
        String retMsg = "无法获取数据,网络连接超时";
        // -1 marks "no exam id". It is kept when parsing fails or when resultCode is not "0", so
        // listeners should test the code before using the id.
        int examId = -1;
        try {
            JSONObject resoneObj = new JSONObject(result);
            retCode = resoneObj.optString("resultCode");
            retMsg = resoneObj.optString("message");
            // The comparison is against the string "0". A numeric 0 in the reply still matches,
            // because optString converts it to "0".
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
