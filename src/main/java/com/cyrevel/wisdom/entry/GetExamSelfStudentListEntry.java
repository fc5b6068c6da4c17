/*
 * Asks for the ClassInfoBean list tied to a teacher's self-test, which is selected by objectId and
 * examSource. getExamSelfStudentList posts the four fields. praseResoneString decodes the data
 * array without further processing and reports the code, message and list to the listener in one
 * callback.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ClassInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetExamSelfStudentListEntry extends BaseEntry {
    /**
     * Optional; when null, praseResoneString parses the reply but notifies no one.
     */
    private GetExamSelfStudentsListener listener;

    public GetExamSelfStudentListEntry(Activity activity, GetExamSelfStudentsListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getExamSelfStudentList(String teacherId, String objectId, String examSource) {
        HashMap<String, String> map = new HashMap<>();
        map.put("teacherId", teacherId);
        map.put("objectId", objectId);
        map.put("examSource", examSource);
        map.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "selftest/getExamSelfStudentList", map, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String resultInfo;
        // Empty default, so error codes from the server still give the listener a list it can
        // iterate.
        List<ClassInfoBean> classList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            resultInfo = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = object.optString("data");
                // Replaces the empty default only when resultCode is exactly the string "0".
                classList = gson.fromJson(data, new TypeToken<List<ClassInfoBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception replaces the server's reply with "-1" and a fixed timeout message.
            resultCode = "-1";
            resultInfo = "无法获取数据,网络连接超时";
        }
        if (listener != null)
            listener.onGetStudentsFinish(resultCode, resultInfo, classList);
    }

    public interface GetExamSelfStudentsListener {
        void onGetStudentsFinish(String resultCode, String resultInfo, List<ClassInfoBean> classList);
    }
}
