/*
 * Fetches a user's class schedule and delivers it as one ScheduleBean. getClassSchedule posts only
 * the userId and version. praseResoneString decodes the data object and calls initCourseListBean
 * on the result before handing it to the listener with the code and message.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.ScheduleBean;

import java.util.HashMap;

import org.json.JSONObject;

public class GetClassScheduleEntry extends BaseEntry {
    private GetClassScheduleListener listener;

    public GetClassScheduleEntry(Activity activity, GetClassScheduleListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getClassSchedule(String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("version", "1.0");
        postUrl("http://api.learning.example/school-mobile/", "user/getClassSchedule", map, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String resultInfo;
        // A fresh bean, so a resultCode other than "0" yields an empty ScheduleBean rather than
        // null.
        ScheduleBean scheduleBean = new ScheduleBean();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            resultInfo = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String data = object.optString("data");
                scheduleBean = gson.fromJson(data, ScheduleBean.class);
                // Runs on the freshly decoded bean before the listener sees it. An exception
                // thrown here is caught below and reported as "-1".
                scheduleBean.initCourseListBean();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Whatever the server sent, any exception ends in "-1" and a fixed timeout message.
            resultCode = "-1";
            resultInfo = "无法获取数据,网络连接超时";
        }
        if (listener != null)
            listener.onGetScheduleFinish(resultCode, resultInfo, scheduleBean);
    }

    public interface GetClassScheduleListener {
        void onGetScheduleFinish(String resultCode, String resultInfo, ScheduleBean scheduleBean);
    }
}
