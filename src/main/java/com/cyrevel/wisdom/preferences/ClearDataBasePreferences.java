/*
 * Keeps, for each app version code, a flag saying whether the local database should be cleared. A
 * new version code has no stored entry, so it reads as true.
 */
package com.cyrevel.wisdom.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyrevel.utils.CommonUtils;

public class ClearDataBasePreferences {
    /**
     * This is the same file name EyeProtectionPreferences uses, so both classes write keys into
     * one file.
     */
    public static final String preferencesName = "EyeProtectionPreferences";

    public static void catchClearDataBaseSwitch(Context context, boolean isClear) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor et = preferences.edit();
        // The version code is turned into a string key. For example, code 12 is stored under "12".
        String versionCode = CommonUtils.getPackageVersionCode(context) + "";
        et.putBoolean(versionCode, isClear);
        et.commit();
    }

    /*
    是否需要清除数据库
     */
    public static synchronized boolean getClearDataBaseSwitch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        String versionCode = CommonUtils.getPackageVersionCode(context) + "";
        // The default of true means a version reports that clearing is needed until false is
        // stored for it.
        return preferences.getBoolean(versionCode, true);
    }
}
