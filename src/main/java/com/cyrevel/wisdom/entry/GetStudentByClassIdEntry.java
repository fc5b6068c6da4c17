/*
 * Loads the students of one class as StudentBean objects. getStudentByClassId posts the class id
 * to user/getStudentsByClassId, the same endpoint GetStudentsByClassIdEntry uses with a different
 * bean type. praseResoneString maps the data array with Gson and hands the list to
 * onGetStudentFinish.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.StudentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetStudentByClassIdEntry extends BaseEntry{
    private GetStudentByClassIdListener listener;

    public GetStudentByClassIdEntry(Activity activity, GetStudentByClassIdListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getStudentByClassId(String classId){
        Map<String,String> param = new HashMap<>();
        param.put("classId",classId);
        param.put("version", "1.0");
        postUrl("http://my.school.example/school-mobile/", "user/getStudentsByClassId", param,"data");
    }

    @Override
    public void praseResoneString(String result) {
        // Starts as an empty list, so failures deliver an empty list. On success Gson replaces it,
        // and an empty data string would make that replacement null.
        List<StudentBean> studentBeans = new ArrayList<>();
        String resultCode;
        String message;
        try{
            JSONObject resultJo = new JSONObject(result);
            resultCode = resultJo.optString("resultCode");
            message = resultJo.optString("message");
            if(resultCode.equals("0")){
                Gson gson = new Gson();
                String dataStr = resultJo.optString("data");
                // The TypeToken subclass keeps the List<StudentBean> element type at runtime, so
                // Gson builds StudentBean items rather than generic maps.
                studentBeans = gson.fromJson(dataStr,new TypeToken<List<StudentBean>>(){}.getType());
            }
        }catch (Exception e){
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if(listener != null){
            listener.onGetStudentFinish(resultCode,message,studentBeans);
        }
    }

    public interface GetStudentByClassIdListener {
        void onGetStudentFinish(String resultCode,String message,List<StudentBean> studentBeans);
    }
}
