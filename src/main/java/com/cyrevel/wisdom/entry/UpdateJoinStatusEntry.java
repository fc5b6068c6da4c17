/*
 * Posts a class id and join status to the server and passes the reply's resultCode and message to
 * a JoinClassStatusListener.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateJoinStatusEntry extends BaseEntry {
    private JoinClassStatusListener listener;

    public UpdateJoinStatusEntry(Context context, JoinClassStatusListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Sends both values as form fields with a fixed version of "1.0"; the answer arrives later in
     * praseResoneString.
     */
    public void updateJoinStatus(String classId, String joinStatus) {
        Map<String, String> map = new HashMap<>();
        map.put("classId", classId);
        map.put("joinStatus", joinStatus);
        map.put("version", "1.0");
        postUrl("http://api.example/school-mobile/", "school/updateJoinStatus", map, "");
    }

    /**
     * Only resultCode and message are read. A parse failure reports "-1" with the fixed timeout
     * text, and a set listener is called in every case.
     */
    @Override
    public void praseResoneString(String response) {
        String resultCode;
        String resultMessage;
        try {
            JSONObject jsonObject = new JSONObject(response);
            resultCode = jsonObject.optString("resultCode");
            resultMessage = jsonObject.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            resultMessage = "无法获取数据,网络连接超时";
        }
        if (null != listener)
            listener.onUpdateFinish(resultCode, resultMessage);
    }

    public interface JoinClassStatusListener {
        void onUpdateFinish(String resultCode, String resultMessage);
    }
}
