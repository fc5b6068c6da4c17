/*
 * Saves one TimingPlayBean per userName as JSON in the "TimingPlayCachePreferences" file,
 * replacing any earlier setting for that user. Reading returns null when nothing is stored or the
 * JSON cannot be parsed, so callers must handle null.
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.TimingPlayBean;

public class TimingPlayCachePreferences {
    public static final String preferencesName = "TimingPlayCachePreferences";

    public static void catchTimingPlaySetting(Context context, String userName, TimingPlayBean timingPlayBean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(timingPlayBean);
        editor.putString(userName, json);
        // commit writes synchronously before returning.
        editor.commit();
    }

    /**
     * Returns null for a missing key, and also after a Gson exception is printed and the method
     * falls through.
     */
    public static synchronized TimingPlayBean getTimingPlaySetting(Context context, String userName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(userName, "");
        if (json.equals("")) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, TimingPlayBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
