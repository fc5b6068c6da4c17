/*
 * Tracks, for each user and tip type, whether a guide tip still needs to be shown. A tip counts as
 * needed until catchNeedMatchTips stores false for it. Users of type "teacher" are never shown
 * tips.
 */
package com.cyrevel.wisdom.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyrevel.wisdom.application.WisDomApplication;

public class GuidePresenter {

    public static final String preferencesName = "GuidePresenter";

    /**
     * These three types are suffixes joined onto the user id to form the preference key.
     */
    public static final String TYPE_DRAG = "drag";
    public static final String TYPE_COMMIT = "commit";
    public static final String TYPE_MATCH = "match";

    public static void catchNeedMatchTips(Context context, String userID, String type) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor et = preferences.edit();
        // For example, user "42" with TYPE_DRAG gives the key "42drag".
        String key = userID + type;
        et.putBoolean(key, false);
        et.commit();
    }

    public static synchronized boolean getNeedMatchTips(Context context, String userID, String type) {
        String userType = WisDomApplication.getInstance().getUserModule().getUserType();
        // The user type is checked before the file is read, so teachers get false even if nothing
        // was ever stored.
        if (TextUtils.equals(userType, "teacher")) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        String key = userID + type;
        // Defaults to true, so a tip is needed until it has been marked as shown.
        return preferences.getBoolean(key, true);
    }
}
