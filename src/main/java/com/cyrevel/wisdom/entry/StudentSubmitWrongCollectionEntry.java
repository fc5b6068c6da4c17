/*
 * Sends a student's mistake answers with version 1.0 and reports the reply's resultCode, message
 * and star count to the StudentSubmitWrongCollectionListener. Only the answer string is sent, with
 * no user id.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class StudentSubmitWrongCollectionEntry extends BaseEntry {

    public interface StudentSubmitWrongCollectionListener{

        void onSubmitFinish(String resultCode, String resultMsg, int star);
    }

    private StudentSubmitWrongCollectionListener listener;

    public StudentSubmitWrongCollectionEntry(Context context, StudentSubmitWrongCollectionListener listener) {
        super(context);
        this.listener = listener;
    }

    public void submitWrongCollection(String answer){
        HashMap<String, String> map = new HashMap<>();
        map.put("answer", answer);
        map.put("version", "1.0");
        postUrl("http://app.example/school-mobile/", "selftest/saveExamUserMistake", map, "");
    }
    @Override
    public void praseResoneString(String pararesult) {
        String resultCode = "-1";
        String resultMsg = "无法获取数据,网络连接超时";
        int star = 0;
        try {
            JSONObject object = new JSONObject(pararesult);
            resultCode = object.optString("resultCode");
            resultMsg = object.optString("message");
            // optInt returns 0 when star is absent, so 0 reaches the listener both for a missing
            // star and for an unparseable reply.
            star = object.optInt("star");

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != listener) {
            listener.onSubmitFinish(resultCode, resultMsg, star);
        }
    }
}
