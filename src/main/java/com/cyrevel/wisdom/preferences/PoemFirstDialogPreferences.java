/*
 * Stores one boolean per user in the "PoemIntroduction" file. The reader returns true for a user
 * with no stored value, and false only if reading throws.
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PoemFirstDialogPreferences {

    public static final String NeedIntroduction = "PoemIntroduction";

    public static void catchPoemFirstIntroduction(Context context, String userName, boolean needIntroduction) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(NeedIntroduction, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(userName, needIntroduction);
            // commit writes synchronously. Any exception is printed, and the value may then not be
            // stored.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is the string passed as studentId. It must equal the userName given to
     * catchPoemFirstIntroduction to read that value back.
     */
    public static Boolean getPoemFirstIntroduction(Context context, String studentId) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(NeedIntroduction, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(studentId, true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
