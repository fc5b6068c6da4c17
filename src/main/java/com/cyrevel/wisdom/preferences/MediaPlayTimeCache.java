/*
 * Stores playback state for media in the shared "ChooseSchool" preferences file, which is obtained
 * from the application instance and held in a static field after first use. Each save writes the
 * position, the total duration and the progress in thousandths, under the key prefix plus
 * "currentPos", prefix plus "totalPos", and the bare prefix. The two-argument overloads build the
 * prefix as userName + mediaUrl and delegate to the one-argument forms. All getters return 0 for
 * missing keys.
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrevel.wisdom.application.WisDomApplication;

public class MediaPlayTimeCache {

    /**
     * Null until getShare first runs. After that, every method reuses this instance.
     */
    private static SharedPreferences sharedPreferences;

    public static void cachePosition(String userName, String mediaUrl, int currentPos, int totalDuration) {
        cachePosition(userName + mediaUrl, currentPos, totalDuration);
    }

    public static void cachePosition(String url, int currentPos, int totalDuration) {
        // With a zero duration nothing is written, so earlier values stay and no division by zero
        // happens.
        if (totalDuration == 0) {
            return;
        }
        // 以千分比保存进度，已开始播放时至少记为1
        int percent = (int) ((float) currentPos / totalDuration * 1000);
        if (percent == 0 && currentPos != 0) {
            percent = 1;
        }
        // apply updates the in-memory map at once and writes to disk in the background. The bare
        // url key holds the per-mille progress that getProgress reads.
        getShare().
                edit().
                putInt(url + "currentPos", currentPos).
                putInt(url + "totalPos", totalDuration).
                putInt(url, percent).
                apply();
    }

    private static SharedPreferences getShare() {
        if (sharedPreferences == null) {
            sharedPreferences = WisDomApplication.getInstance().getSharedPreferences("ChooseSchool", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static int getCurrentPos(String userName, String mediaUrl) {
        return getCurrentPos(userName + mediaUrl);
    }

    public static int getCurrentPos(String url) {
        return getShare().getInt(url + "currentPos", 0);
    }

    public static int getTotalPos(String userName, String mediaUrl) {
        return getTotalPos(userName + mediaUrl);
    }

    public static int getTotalPos(String url) {
        return getShare().getInt(url + "totalPos", 0);
    }

    public static int getProgress(String userName, String mediaUrl) {
        return getProgress(userName + mediaUrl);
    }

    public static int getProgress(String url) {
        return getShare().getInt(url, 0);
    }

}
