/*
 * Caches a spoken-homework draft for each user and task under three keys built from userId +
 * TaskId: the bare key holds a true flag, a "content" suffix holds the text, and an "attach"
 * suffix holds the recording list as JSON. catchOralHomework writes all three in one commit and
 * clearOralHomework removes all three. The getters read each key separately, with false, "" and an
 * empty list as defaults. For userId "7" and TaskId "12", the keys are "712", "712content" and
 * "712attach".
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.AttachBean;

import java.util.ArrayList;
import java.util.List;

public class HomeworkOralCachePreferences {
    public static final String preferencesName = "HomeworkOralCachePreferences";

    /**
     * All three keys go into one editor and a single commit, so they are written together.
     */
    public static void catchOralHomework(Context context, String userId, String TaskId, String content, List<AttachBean> recordFileList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(recordFileList);
        editor.putBoolean(userId + TaskId, true);
        editor.putString(userId + TaskId + "content", content);
        editor.putString(userId + TaskId + "attach", json);
        editor.commit();
    }

    public static void clearOralHomework(Context context, String userId, String TaskId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(userId + TaskId);
        editor.remove(userId + TaskId + "content");
        editor.remove(userId + TaskId + "attach");
        editor.commit();
    }

    /**
     * Reads only the flag key, so it says whether catchOralHomework ran since the last clear. It
     * does not check that content or attachments are non-empty.
     */
    public static synchronized boolean getOralCacheRecord(Context context, String userId, String TaskId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(userId + TaskId, false);
    }

    public static synchronized String getOralContent(Context context, String userId, String TaskId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(userId + TaskId + "content", "");
    }

    /**
     * Returns the empty list when the attach key is missing or empty. If parsing throws,
     * attachList is still that empty list.
     */
    public static synchronized List<AttachBean> getOralAttachList(Context context, String userId, String TaskId) {
        List<AttachBean> attachList = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(userId + TaskId + "attach", "");
        if (json.equals("")) {
            return attachList;
        }
        try {
            Gson gson = new Gson();
            attachList = gson.fromJson(json, new TypeToken<List<AttachBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachList;
    }
}
