/*
 * Saves one chosen ResourcePackageBean per modelType as JSON in the "SelfTestBookPreferences"
 * file. The key is modelType alone, so the value is shared across users, and each save replaces
 * the last. Reading returns null when nothing is stored or the JSON cannot be parsed.
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.ResourcePackageBean;

public class SelfTestBookPreferences {
    public static final String preferencesName = "SelfTestBookPreferences";

    public static void catchChosenBook(Context context, String modelType, ResourcePackageBean resourcePackageBean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(resourcePackageBean);
        // Overwrites the previous book stored for this modelType.
        editor.putString(modelType, json);
        editor.commit();
    }

    public static synchronized ResourcePackageBean getChosenBook(Context context, String modelType) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(modelType, "");
        // An absent key yields "", which ends here with null before any parsing.
        if (json.equals("")) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, ResourcePackageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
