/*
 * Stores each user's chosen grade id as an int in the "ChooseGrade" file, using the user id as the
 * key. Both methods swallow exceptions, and reading returns 0 when nothing is stored or on
 * failure.
 */
package com.cyrevel.wisdom.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ChooseGradePreferences {
    public static final String ChooseGrade = "ChooseGrade";

    public static void catchGradeChosen(Context context, String userId, int gradeId) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(ChooseGrade, Activity.MODE_PRIVATE);
            SharedPreferences.Editor et = preferences.edit();
            // The user id string is used as-is, so each user has one grade entry and a later call
            // replaces it.
            et.putInt(userId, gradeId);
            et.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getGradeChosen(Context context, String userId) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(ChooseGrade, Activity.MODE_PRIVATE);
            // A result of 0 can mean nothing was chosen, or that reading failed.
            return preferences.getInt(userId, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
