/*
 * Stores each user's eye-protection on/off setting in the "EyeProtectionPreferences" file, keyed
 * by the user id. It reads as off when nothing is stored.
 */
package com.cyrevel.wisdom.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class EyeProtectionPreferences {
    public static final String preferencesName = "EyeProtectionPreferences";

    public static void catchEyeProtection(Context context, String userId, boolean isEyeProtection) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor et = preferences.edit();
        // Appending "" turns a null userId into the key "null" instead of failing.
        et.putBoolean(userId + "", isEyeProtection);
        // apply updates memory at once and writes to disk in the background, so getEyeProtection
        // sees the new value right away.
        et.apply();
    }

    public static synchronized boolean getEyeProtection(Context context, String userId) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        return preferences.getBoolean(userId + "", false);
    }
}
