/*
 * Looks up the teachers and students of a class by an active code. getClassNumber posts the code
 * under the key activeCode. On resultCode "0", praseResoneString reads the top-level teacherList
 * and studentList arrays, not a data wrapper. It deserialises each into a ClassNumberBean list,
 * and the listener receives both together.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ClassNumberBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetCMClassNumberEntry extends BaseEntry {

    private ClassNumberListener listener;

    public GetCMClassNumberEntry(Activity activity, ClassNumberListener getClassNumberListener) {
        super(activity);
        this.listener = getClassNumberListener;
    }

    public void getClassNumber(String code) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("activeCode", code);
        hashMap.put("version", "1.0");
        postUrl("http://api.school-platform.example/school-mobile/", "school/getClassUsersByActiveCode", hashMap, "");
    }

    @Override
    public void praseResoneString(String result) {
        List<ClassNumberBean> teacherNumList = new ArrayList<>();
        List<ClassNumberBean> studentNumList = new ArrayList<>();
        String resultCode;
        String message;

        try {
            JSONObject jsonObject = new JSONObject(result);
            resultCode = jsonObject.optString("resultCode");
            message = jsonObject.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();

                String teacherList = jsonObject.optString("teacherList");
                String studentList = jsonObject.optString("studentList");

                // The teacher list is assigned before the student list is parsed. If only
                // studentList is malformed, the listener gets the parsed teachers, an empty
                // student list and resultCode "-1".
                teacherNumList = gson.fromJson(teacherList, new TypeToken<List<ClassNumberBean>>() {
                }.getType());

                studentNumList = gson.fromJson(studentList, new TypeToken<List<ClassNumberBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            message = "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6";
        }

        if (listener != null) {
            // Both lists start empty, so on any code other than "0" the listener receives two
            // empty lists rather than null.
            listener.onClassNumberFinish(resultCode, message, teacherNumList, studentNumList);
        }
    }

    public interface ClassNumberListener {
        void onClassNumberFinish(String resultCode, String message, List<ClassNumberBean> teacherNumList, List<ClassNumberBean> studentNumList);
    }
}
