/*
 * Looks up the id of a user's best self-test attempt for a catalog and exam source. getBestTest
 * posts the three identifiers to selftest/getBestTest. praseResoneString reads the integer data
 * field from the reply and reports it, with the server's code and message, to the
 * GetBestTestListener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetStudentBestSelfTestEntry extends BaseEntry {
    private GetBestTestListener listener;

    public GetStudentBestSelfTestEntry(Activity activity, GetBestTestListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getBestTest(String examSource, String userId,
                                   String catalogId) {
        Map<String, String> params = new HashMap<>();
        params.put("examSource", examSource);
        params.put("userId", userId);
        params.put("catalogId", catalogId);
        params.put("version", "1.0");
        postUrl("http://my.school.example/school-mobile/", "selftest/getBestTest", params, "");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;
        // -1 marks no result and survives a non-zero code or a parse failure. A successful reply
        // whose data is missing or not numeric yields 0 from optInt instead.
        int bestId = -1;
        try {
            JSONObject resultJo = new JSONObject(result);
            resultCode = resultJo.optString("resultCode");
            message = resultJo.optString("message");
            if (resultCode.equals("0")) {
                bestId = resultJo.optInt("data");

            }

        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if (listener != null) {
            listener.onGetBestFinish(resultCode, message, bestId);
        }
    }

    public interface GetBestTestListener {
        void onGetBestFinish(String resultCode, String message, int bestId);
    }
}
