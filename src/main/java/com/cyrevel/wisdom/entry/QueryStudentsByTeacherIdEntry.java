/*
 * Loads a list of class records for a teacher and grade. getTeacherQueryStudentsList posts userId,
 * grade, dicCode and version 1.0 to data/queryStudentsByTeacherId. praseResoneString reads an
 * integer resultCode, decodes "data" into ClassInfoBean objects with Gson when that code is 200,
 * and reports the code, message and list to the listener. This entry uses an int code with 200 for
 * success, unlike the string "0" used by the other query entries.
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

/**
 * 查询该老师 所负责的班级列表
 */
public class QueryStudentsByTeacherIdEntry extends BaseEntry {

    public interface TeacherQueryStudentsListener {
        /**
         * @param code
         * @param message
         * @param list
         */
        void onGetListFinish(int code, String message, List<ClassInfoBean> list);
    }

    private TeacherQueryStudentsListener listener;

    public QueryStudentsByTeacherIdEntry(Activity context, TeacherQueryStudentsListener listener) {
        super(context);

        this.listener = listener;
    }

    /**
     * Passes all three values unchanged, with no checks, and an empty fourth argument to postUrl.
     */
    public void getTeacherQueryStudentsList(String userId, String grade, String dicCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("grade", grade);
        params.put("dicCode", dicCode);
        params.put("version", "1.0");
        postUrl("http://api.example/school-mobile/", "data/queryStudentsByTeacherId", params, "");
    }


    @Override
    public void praseResoneString(String response) {
        // Starts at -1, but the parsed value below replaces it whenever the body is valid JSON.
        int resultCode = -1;
        String message = "";
        List<ClassInfoBean> list = new ArrayList<>();
        try {
            JSONObject responeJson = new JSONObject(response);
            // optInt gives 0 when resultCode is missing or not numeric. A reply without a code
            // therefore reports 0, not -1.
            resultCode = responeJson.optInt("resultCode");
            message = responeJson.optString("message");
            if (resultCode == 200) {
                //200表示成功
                Gson gson = new Gson();
                // The array sits under "data". The TypeToken keeps the ClassInfoBean element type
                // so Gson can build the list.
                list = gson.fromJson(responeJson.optString("data"), new TypeToken<List<ClassInfoBean>>() {
                }.getType());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Parsing or decoding errors reset the code to -1 and leave the list empty, unless
            // Gson had already assigned it.
            resultCode = -1;
            message = "无法获取数据,网络连接超时";

        }

        if (listener != null) {
            listener.onGetListFinish(resultCode, message, list);
        }

    }

}
