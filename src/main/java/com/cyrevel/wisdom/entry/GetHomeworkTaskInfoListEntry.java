/*
 * Loads a page of homework tasks, either a teacher's list or a student's list, and hands the
 * decoded tasks to one listener. The two request methods post to different endpoints but share the
 * single praseResoneString override, so the parser does not know which request produced a reply.
 * The reply nests the records inside data together with the page number. That page number is
 * copied onto every task so callers can group or replace items page by page.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetHomeworkTaskInfoListEntry extends BaseEntry {
    private TeacherTaskInfoListListener listener;

    public interface TeacherTaskInfoListListener {
        void onGetTaskListFinish(String resultCode, String message, List<HomeworkTaskInfoBean> taskInfoList);
    }

    public GetHomeworkTaskInfoListEntry(Activity activity, TeacherTaskInfoListListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 教师的作业列表
     *
     * @param userId
     * @param isDraft
     * @param keyword
     * @param searchDate
     * @param dataRange
     * @param page
     * @param pageSize
     */
    public void getTeacherTaskInfoList(String userId, String isDraft, String keyword, String searchDate, String dataRange,
                                       String page, String pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("isDraft", isDraft);
        params.put("keyword", keyword);
        params.put("searchDate", searchDate);
        // The date range goes out under the key dataNum, the same in both request methods.
        params.put("dataNum", dataRange);
        // Page and size are passed as strings exactly as given; no number check is made here.
        params.put("pageNo", page);
        params.put("pageSize", pageSize);
        params.put("version", "1.0");
        postUrl("http://my.campus-app.example/school-mobile/", "homework/getTeacherTaskInfoList", params, "");
    }

    /**
     * 学生的作业列表
     *
     * @param userId
     * @param disciplineCode
     * @param keyword
     * @param searchDate
     * @param dataRange
     * @param isEmphases     是否强调
     * @param page
     * @param pageSize
     */
    public void getStudentTaskInfoList(String userId, String disciplineCode, String keyword, String searchDate, String dataRange,
                                       String isEmphases, String page, String pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("disciplineCode", disciplineCode);
        params.put("keyword", keyword);
        params.put("searchDate", searchDate);
        params.put("dataNum", dataRange);
        // isEmphases is only part of the student request; the teacher request sends isDraft
        // instead.
        params.put("isEmphases", isEmphases);
        params.put("pageNo", page);
        params.put("pageSize", pageSize);
        params.put("version", "1.0");
        postUrl("http://my.campus-app.example/school-mobile/", "homework/getStudentTaskInfoList", params, "");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode;
        String message;
        // Starts empty, so a non-zero code yields an empty list rather than null.
        List<HomeworkTaskInfoBean> taskInfoList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String dataString = object.optString("data");
                // data is a JSON object holding pageNo and records, so it is parsed again before
                // the records are pulled out.
                JSONObject jsonObject = new JSONObject(dataString);
                // optInt gives 0 when pageNo is missing; e.g. data with pageNo 2 and a records
                // array stamps 2 on every task.
                int pageNo = jsonObject.optInt("pageNo");
                String records = jsonObject.optString("records");
                taskInfoList = gson.fromJson(records, new TypeToken<List<HomeworkTaskInfoBean>>() {
                }.getType());
                // If records is absent, Gson returns null and this loop throws; the catch then
                // reports -1 with a null list, because the null was already assigned.
                for (HomeworkTaskInfoBean homeworkTask : taskInfoList) {
                    homeworkTask.setPageNo(pageNo);
                }
            }
        } catch (Exception e) {
            // Any JSON or Gson error replaces the server's code and message with -1 and the fixed
            // message.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetTaskListFinish(resultCode, message, taskInfoList);
        }
    }
}
