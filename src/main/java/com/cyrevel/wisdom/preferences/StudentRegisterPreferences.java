/*
 * Stores one boolean per user under the user string itself in the "ChooseSchool" file.
 * MediaPlayTimeCache and MicroVideoProgressPreferences also write into this file. The reader
 * returns false both when no value is stored and when reading throws.
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class StudentRegisterPreferences {

    public static final String ChooseSchool = "ChooseSchool";

    public static void catchNewStudentRegister(Context context, String userName, boolean needChooseSchool) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(ChooseSchool, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(userName, needChooseSchool);
            // apply updates memory at once and writes to disk in the background.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Boolean getNewStudentRegister(Context context, String studentId) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(ChooseSchool, Context.MODE_PRIVATE);
            // Reads getBoolean with a false default. A key holding another type in this shared
            // file throws, and the catch below also returns false.
            return sharedPreferences.getBoolean(studentId, false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
