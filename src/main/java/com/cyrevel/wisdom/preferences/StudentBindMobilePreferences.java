/*
 * Stores one boolean per user in the "bindMobile" file. The reader returns true when no value is
 * stored for that key, and false only if reading throws.
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class StudentBindMobilePreferences {
    public static final String BindMobile = "bindMobile";

    public static void catchStudentId(Context context, String userName, boolean needBindMobile) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(BindMobile, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(userName, needBindMobile);
            // commit writes synchronously. An exception is printed, and the value may then not be
            // saved.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is studentId as given. It must be the same string passed as userName when the value
     * was stored.
     */
    public static Boolean getBindByStudentId(Context context, String studentId) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(BindMobile, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(studentId, true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
