/*
 * Joins a user to a class using an activation code and a discipline, and reports the server's
 * result code and message to a listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public class JoinClassByActiveCodeEntry extends BaseEntry {

    private JoinClassListener listener;

    public JoinClassByActiveCodeEntry(Activity activity,JoinClassListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void joinClass(String userId,String actionCode,String discipline){
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The argument actionCode is sent under the key activeCode, and discipline under the key
        // disciplineCode.
        params.put("activeCode", actionCode);
        params.put("disciplineCode", discipline);
        params.put("version", "1.0");
        postUrl("http://service.example/school-mobile/","school/activeCodeToClassInfo", params,"");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode, message;
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            // No other data is read from the reply; callers decide success from the code alone,
            // where "-1" means the reply could not be parsed.
            message = object.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onJoinClassFinish(resultCode, message);
        }
    }

    public interface JoinClassListener{
        void onJoinClassFinish(String resultCode,String message);
    }
}
