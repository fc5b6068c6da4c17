/*
 * Retrieves the teacher comment list for a school and discipline. getTeacherCommentsList posts
 * both codes to homework/getTeacherCommentsList. praseResoneString decodes the data array into
 * TeacherRemarkBean objects and calls onRemarkListFinish with the server's code and message.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.TeacherRemarkBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetTeacherRemarkListEntry extends BaseEntry {
    private TeacherRemarkListListener listener;

    public GetTeacherRemarkListEntry(Activity activity, TeacherRemarkListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getTeacherCommentsList(String schoolCode,String disciplineCode){
        Map<String, String> param = new HashMap<>();
        param.put("schoolCode", schoolCode);
        param.put("disciplineCode", disciplineCode);
        param.put("version", "1.0");
        postUrl("http://my.school.example/school-mobile/", "homework/getTeacherCommentsList", param, "data");
    }

    @Override
    public void praseResoneString(String result) {
        // This empty default is returned on a non-zero code or any exception. On code "0" it is
        // replaced by whatever Gson builds from data.
        List<TeacherRemarkBean> teacherRemarkBeans = new ArrayList<>();
        String resultCode;
        String message;
        try{
             JSONObject resultJo = new JSONObject(result);
             // optString returns "" rather than throwing for missing keys, so a reply lacking
             // resultCode reaches the listener with an empty code and the default list.
             resultCode = resultJo.optString("resultCode");
             message = resultJo.optString("message");
             if(resultCode.equals("0")){
                 Gson gson = new Gson();
                 String dataStr = resultJo.optString("data");
                 teacherRemarkBeans = gson.fromJson(dataStr,new TypeToken<List<TeacherRemarkBean>>(){}.getType());
             }
        }catch (Exception e){
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if(listener != null){
            listener.onRemarkListFinish(resultCode, message, teacherRemarkBeans);
        }
    }

    public interface TeacherRemarkListListener{
        void onRemarkListFinish(String resultCode, String message, List<TeacherRemarkBean> teacherRemarkBeans);
    }
}
