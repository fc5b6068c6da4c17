/*
 * Caches two kinds of per-user, per-task data for objective homework: a list of TopicBean
 * serialized to JSON in the "HomeworkObjectiveCachePreferences" file, and a record id string in
 * the "ExamRecordCachePreferences" file. Both files use the same key, userId concatenated directly
 * with TaskId, so a task's topic list and its record id share one key string in separate files.
 * Writers and removers commit synchronously. Readers return an empty list or an empty string when
 * nothing is stored.
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.TopicBean;

import java.util.ArrayList;

public class HomeworkObjectiveCachePreferences {
    public static final String preferencesName = "HomeworkObjectiveCachePreferences";

    /**
     * Overwrites any list already stored under the same userId + TaskId key. The whole list is
     * kept as one JSON string.
     */
    public static void catchHomeworkList(Context context, String userId, String TaskId, ArrayList<TopicBean> dataBaseTopicBeanList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(dataBaseTopicBeanList);
        editor.putString(userId + TaskId, json);
        // commit writes to disk before returning, so a read straight after sees the new list.
        editor.commit();
    }

    public static void clearCacheHomeworkList(Context context, String userId, String TaskId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(userId + TaskId);
        editor.commit();
    }

    /**
     * Returns a new empty list when the key is absent. If Gson throws, data still holds that empty
     * list, so callers get an empty list rather than an exception.
     */
    public static synchronized ArrayList<TopicBean> getHomeworkTopicBeanList(Context context, String userId, String TaskId) {
        ArrayList<TopicBean> data = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(userId + TaskId, "");
        if (json.equals("")) {
            return data;
        }
        try {
            Gson gson = new Gson();
            data = gson.fromJson(json, new TypeToken<ArrayList<TopicBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Checks only that a non-empty string is stored and does not parse it. This can return true
     * while getHomeworkTopicBeanList returns an empty list for unparsable JSON.
     */
    public static synchronized boolean isExamLocalExist(Context context, String userId, String TaskId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(userId + TaskId, "");
        if (json.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A second preferences file for record ids, keyed the same way as the topic lists.
     */
    public static final String StudentRecord = "ExamRecordCachePreferences";

    public static void catchStudentRecordId(Context context, String userId, String TaskId, String recordId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StudentRecord, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(userId + TaskId, recordId);
        editor.commit();
    }

    public static synchronized String getStudentRecordId(Context context, String userId, String TaskId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StudentRecord, Context.MODE_PRIVATE);
        // Returns "" when no record id has been cached for this user and task.
        return sharedPreferences.getString(userId + TaskId, "");
    }

    public static void clearStudentRecordId(Context context, String userId, String TaskId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StudentRecord, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(userId + TaskId);
        editor.commit();
    }
}
