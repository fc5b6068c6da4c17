/*
 * Keeps a single text size scale as a float under "TextSizeScale". Reading returns 1f until a
 * value has been saved.
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PracticeTextSizePreferences {

    public static final String preferencesName = "PracticeTextSizePreferences";

    public static void catchPracticeTextSize(Context context, float sizeScale) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("TextSizeScale", sizeScale);
        // commit writes synchronously, so the next getPracticeTextSize call returns this scale.
        editor.commit();
    }

    public static synchronized float getPracticeTextSize(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat("TextSizeScale", 1f);
    }
}
