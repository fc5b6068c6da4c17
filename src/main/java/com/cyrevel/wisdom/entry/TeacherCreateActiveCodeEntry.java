/*
 * Posts a user id, school id and class information with version 1.0 to the createActiveCode path,
 * then reports the reply's resultCode and message to the CreateActiveCodeListener. No other reply
 * field, such as a created code, is read here.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public class TeacherCreateActiveCodeEntry extends BaseEntry {

    public interface CreateActiveCodeListener{

        void createActiveCodeFinish(String resultCode, String resultMsg);

    }

    private CreateActiveCodeListener listener;

    public TeacherCreateActiveCodeEntry(Activity activity, CreateActiveCodeListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void createActiveCode(String userId, String schoolId, String classInfo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("schoolId", schoolId);
        // The class information goes out under the key params, not classInfo.
        map.put("params", classInfo);
        map.put("version", "1.0");
        postUrl("http://app.example/school-mobile/", "school/createActiveCode", map, "");
    }

    @Override
    public void praseResoneString(String pararesult) {
        // These are kept only if the reply cannot be parsed as JSON.
        String resultCode = "-1";
        String resultMsg = "无法获取数据,网络连接超时";
        try {
            JSONObject object = new JSONObject(pararesult);
            resultCode = object.optString("resultCode");
            resultMsg = object.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != listener) {
            listener.createActiveCodeFinish(resultCode, resultMsg);
        }
    }
}
