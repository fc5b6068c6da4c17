/*
 * Looks up one exam task by its code for a student and returns it as a HomeworkTaskInfoBean, the
 * same bean type the homework task lists use. The reply's data object is decoded in
 * praseResoneString, and the listener is called once, if set.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;

import java.util.HashMap;

import org.json.JSONObject;

public class GetLittleExamDetailEntry extends BaseEntry {
    private GetLittleExamDetailListener listener;

    public interface GetLittleExamDetailListener {
        void onExamDetailFinish(String resultCode, String message, HomeworkTaskInfoBean examDetail);
    }

    public GetLittleExamDetailEntry(Activity activity, GetLittleExamDetailListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 获取小考码详情
     *
     * @param examCode
     * @param userId
     */
    public void getExamDetail(String examCode, String userId) {
        HashMap<String, String> params = new HashMap<>();
        // The exam code is sent as the taskId parameter and the user id as studentId.
        params.put("taskId", examCode);
        params.put("studentId", userId);
        params.put("version", "1.0");
        postUrl("http://my.campus-app.example/school-mobile/", "homework/getExamTaskDetail", params, "data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;
        // Null when the code is not 0 or parsing fails; unlike the task list entry, no page number
        // is set on it.
        HomeworkTaskInfoBean examDetail = null;
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                examDetail = new Gson().fromJson(object.optString("data"), HomeworkTaskInfoBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            // Parse errors replace the server's code and message with -1 and the fixed message.
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onExamDetailFinish(resultCode, message, examDetail);
        }
    }
}
