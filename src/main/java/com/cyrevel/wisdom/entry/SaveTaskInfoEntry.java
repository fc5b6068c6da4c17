/*
 * Creates a homework task from seventeen caller-supplied fields and reports the server's result
 * code and message to onSaveTaskFinish. saveTaskInfo copies every argument into the request map
 * under its own name, adds version "1.0" and posts the map. praseResoneString then turns the reply
 * JSON into the listener call.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveTaskInfoEntry extends BaseEntry {

    public interface SaveTaskListener {
        void onSaveTaskFinish(String resultCode, String message);
    }

    private SaveTaskListener listener;

    public SaveTaskInfoEntry(Context context, SaveTaskListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * All values are strings sent as given, including isDraft, the start and finish dates, and the
     * studentJson and items texts. No field is checked or converted, so formats are the caller's
     * responsibility. Arguments are positional, so swapping two neighbouring strings such as
     * startDate and finishDate compiles but sends the wrong data.
     */
    public void saveTaskInfo(String userId, String grade, String gradeName, String title, String catalogId, String catalogName, String content, String disciplineCode, String disciplineName
            , String attachUrl, String isDraft, String receipt, String taskType, String startDate, String finishDate, String studentJson, String items) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", userId);
        paramMap.put("grade", grade);
        paramMap.put("gradeName", gradeName);
        paramMap.put("title", title);
        paramMap.put("catalogId", catalogId);
        paramMap.put("catalogName", catalogName);
        paramMap.put("content", content);
        paramMap.put("disciplineCode", disciplineCode);
        paramMap.put("disciplineName", disciplineName);
        paramMap.put("attachUrl", attachUrl);
        paramMap.put("isDraft", isDraft);
        paramMap.put("receipt", receipt);
        paramMap.put("taskType", taskType);
        paramMap.put("startDate", startDate);
        paramMap.put("finishDate", finishDate);
        paramMap.put("studentJson", studentJson);
        paramMap.put("items", items);
        paramMap.put("version", "1.0");
        postUrl("http://my.school-app.example/school-mobile/", "homework/saveTaskInfo", paramMap, "");
    }

    @Override
    public void praseResoneString(String result) {
        String retCode = "-1";
        String retMsg = "无法获取数据,网络连接超时";
        try {
            JSONObject resoneObj = new JSONObject(result);
            retCode = resoneObj.optString("resultCode");
            retMsg = resoneObj.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onSaveTaskFinish(retCode, retMsg);
        }
    }
}
