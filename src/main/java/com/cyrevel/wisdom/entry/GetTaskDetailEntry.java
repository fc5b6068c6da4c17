/*
 * Loads the detail of one homework task for either the teacher or the student view. getTaskDetail
 * remembers the studentId in a field and posts the task id to homework/getTaskDetail.
 * praseResoneString maps the data object to a HomeworkTaskInfoBean and attaches the raw
 * oralModelList JSON. It picks which list the bean builds by whether that stored studentId is
 * empty, so the id from the latest call decides how a reply is interpreted.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetTaskDetailEntry extends BaseEntry {

    private TeacherTaskInfoListListener listener;
    /**
     * Empty by default, so a response parsed before any getTaskDetail call takes the teacher
     * branch.
     */
    private String studentId="";

    public GetTaskDetailEntry(Activity activity, TeacherTaskInfoListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * @param studentId 学生端需传递学生ID， 老师端无需传递 （用来区分老师场景和学生场景）
     * */
    public void getTaskDetail(String taskId,String studentId) {
        this.studentId=studentId;
        Map<String, String> param = new HashMap<String, String>();
        param.put("taskId", taskId);
        param.put("studentId", studentId);
        param.put("version", "1.0");
        postUrl("http://my.school.example/school-mobile/", "homework/getTaskDetail", param, "");
    }

    @Override
    public void praseResoneString(String result) {
        HomeworkTaskInfoBean infoBean = new HomeworkTaskInfoBean();
        String resultCode;
        String message;
        try {
            JSONObject resultJo = new JSONObject(result);
            resultCode = resultJo.optString("resultCode");
            message = resultJo.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dataStr = resultJo.optString("data");
                JSONObject dataJo = new JSONObject(dataStr);
                // The oralModelList string is read from the raw data object before Gson mapping,
                // and it is stored on the bean before either init call runs.
                String oralModelListStr = dataJo.optString("oralModelList");
                infoBean = gson.fromJson(dataStr, HomeworkTaskInfoBean.class);
                infoBean.setOralModelListJson(oralModelListStr);
                // TextUtils.isEmpty treats a null studentId the same as "", so both select the
                // teacher branch.
                if(TextUtils.isEmpty(studentId)){
                    //老师端情景
                    infoBean.initModelList();
                }else {
                    //学生端情景
                    infoBean.initOralTopicList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if (listener != null) {
            listener.onGetTaskDetailFinish(resultCode, message, infoBean);
        }
    }

    public interface TeacherTaskInfoListListener {
        void onGetTaskDetailFinish(String resultCode, String message, HomeworkTaskInfoBean infoBean);
    }
}
