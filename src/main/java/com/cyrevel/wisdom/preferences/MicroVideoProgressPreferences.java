/*
 * Reads and writes integer video progress and position in the "ChooseSchool" file. Progress uses
 * the key userName + productUrl and position uses the same key plus "currentPos". Both key forms
 * match what MediaPlayTimeCache builds from userName + mediaUrl, so with equal strings
 * getVideoProgress reads the per-mille value cachePosition stores, and the two classes share the
 * position. Each call logs the value, and any exception is printed and swallowed.
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MicroVideoProgressPreferences {
    public static final String MicroVideoProgress = "MicroVideoProgressPreference";

    /**
     * Stores progress as given, with no range check, replacing any per-mille value
     * MediaPlayTimeCache left under the same key.
     */
    public static void catchVideoProgress(Context context, String userName, String productUrl, int progress) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ChooseSchool", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(userName + productUrl, progress);
            // apply makes the value visible to reads at once, while the disk write happens later.
            editor.apply();
            Log.i("test", "catchVideoProgress11: " + progress);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static int getVideoProgress(Context context, String userName, String productUrl) {
        // Starts at 0, so both a missing key and an exception return 0.
        int progress = 0;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ChooseSchool", Context.MODE_PRIVATE);
            progress = sharedPreferences.getInt(userName + productUrl, 0);
            Log.i("test", "getVideoProgress22: " + progress);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return progress;
    }


    /**
     * Keeps the position under userName + productUrl + "currentPos", MediaPlayTimeCache's position
     * key, apart from catchVideoProgress's key.
     */
    public static void catchVideoPosition(Context context, String userName, String productUrl, int position) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ChooseSchool", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The "currentPos" suffix keeps this apart from the progress key written by
            // catchVideoProgress.
            editor.putInt(userName + productUrl + "currentPos", position);
            editor.apply();
            Log.i("test", "catchVideoProgress11: " + position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the key catchVideoPosition writes; returns 0 when absent or on any exception.
     */
    public static int getVideoPosition(Context context, String userName, String productUrl) {
        int position = 0;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ChooseSchool", Context.MODE_PRIVATE);
            position = sharedPreferences.getInt(userName + productUrl + "currentPos", 0);
            Log.i("test", "getVideoProgress22: " + position);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }
}
