// Stand-in for mvvmhabit (me.goldze.mvvmhabit, JitPack only) class utils.KLog.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Logs under the tag KLog.
 */
public class KLog {

    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
