/*
 * Requests per-item wrong-answer statistics for a set of exercises in one class and passes them to
 * a listener as TopicWrongNumStatBean objects. getMistakeItemStatList sends user, class, grade,
 * school and exercise identifiers with a fixed version through postUrl on the homework path.
 * praseResoneString reads resultCode and message, and only for code "0" maps the data array with
 * Gson. One listener call reports every outcome.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.TopicWrongNumStatBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetMistakeItemStatListEntry extends BaseEntry {


    public interface GetMistakeItemStatListListener {
        void onGetItemStatFinish(String resultCode, String msg, List<TopicWrongNumStatBean> largeTopicWrongNumDetailList);
    }

    private GetMistakeItemStatListListener listener;

    public GetMistakeItemStatListEntry(Activity context,GetMistakeItemStatListListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * All five arguments are sent as strings exactly as given; exerciseIds goes out as one string
     * value, so callers must build it in the format the server expects.
     */
    public void getMistakeItemStatList(String userId,String classId,String grade,String schoolCode,String exerciseIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("classId", classId);
        params.put("grade", grade);
        params.put("schoolCode",schoolCode);
        params.put("exerciseIds", exerciseIds);
        params.put("version", "1.0");

        postUrl("http://api.school-server.example/school-mobile/", "homework/getMistakeItemStatList", params, "data");
    }

    @Override
    public void praseResoneString(String str) {
        String resultCode;
        String msg;
        // Empty by default, so a non-"0" code gives an empty list; a missing data field makes Gson
        // return null instead.
        List<TopicWrongNumStatBean> largeTopicWrongNumDetailList = new ArrayList<TopicWrongNumStatBean>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            resultCode = jsonObject.optString("resultCode");
            msg = jsonObject.optString("message");
            if (resultCode.equals("0")) {
                String jsonData = jsonObject.optString("data");
                Gson gson = new Gson();
                largeTopicWrongNumDetailList = gson.fromJson(jsonData, new TypeToken<List<TopicWrongNumStatBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null or malformed reply, is reported as "-1" with the
            // fixed text in place of the server's message.
            resultCode = "-1";
            msg = "无法获取数据,网络连接超时";
        }
        // No callback is made when the listener passed to the constructor is null.
        if (listener != null) {
            listener.onGetItemStatFinish(resultCode, msg, largeTopicWrongNumDetailList);
        }
    }
}
