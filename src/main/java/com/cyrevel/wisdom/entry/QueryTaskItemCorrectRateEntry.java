/*
 * Fetches the per-question grading statistics for one task in one class. queryTaskItemCorrectRate
 * posts taskId, the class id under the key classCode, and version 1.0 to
 * homework/queryTaskItemCorrectRate. praseResoneString first reads resultCode and message with
 * org.json. Only when the code is "0" does it run Gson over the entire response into
 * TaskStatisticBean, and it then hands all three to the listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.TaskStatisticBean;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 根据作业id 和班级id 查询题目批改情况
 */
public class QueryTaskItemCorrectRateEntry extends BaseEntry {

    public interface QueryTaskItemCorrectRateListener {
        /**
         * @param resultCode
         * @param message
         * @param taskStatisticBean
         */
        void onQueryCorrectFinish(String resultCode, String message, TaskStatisticBean taskStatisticBean);
    }

    private QueryTaskItemCorrectRateListener listener;

    public QueryTaskItemCorrectRateEntry(Activity context, QueryTaskItemCorrectRateListener listener) {
        super(context);

        this.listener = listener;
    }


    /**
     * taskId	  任务id
     * classCode   :   班级id
     * version   :    1.0
     *
     * @param taskId
     * @param classId
     */
    public void queryTaskItemCorrectRate(String taskId, String classId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        // The server expects classCode, so the classId argument is sent under that key.
        params.put("classCode", classId);
        params.put("version", "1.0");

        postUrl("http://api.example/school-mobile/", "homework/queryTaskItemCorrectRate", params, "data");

    }


    @Override
    public void praseResoneString(String response) {

        String resultCode = "";
        String message = "";
        // The default empty bean is what the listener receives for non-zero codes and for
        // failures.
        TaskStatisticBean taskStatisticBean = new TaskStatisticBean();
        try {
            JSONObject responeJson = new JSONObject(response);
            resultCode = responeJson.optString("resultCode");
            message = responeJson.optString("message");
            // The string "0" is the only success value. For example, "1" keeps the empty bean but
            // still passes the server's message on.
            if (resultCode.equals("0")) {
                //0表示成功
                Gson gson = new Gson();
                // Gson reads the whole response, not a nested field, so TaskStatisticBean's fields
                // map onto the reply's top-level keys.
                taskStatisticBean = gson.fromJson(response, TaskStatisticBean.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Errors from either org.json or Gson end here as code -1 with the timeout message.
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";

        }

        if (listener != null) {
            listener.onQueryCorrectFinish(resultCode, message, taskStatisticBean);
        }

    }
}
