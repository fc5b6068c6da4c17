/*
 * Verbose-level logging under one fixed tag, switched off by clearing the static debug flag.
 */
package com.cyrevel.ui.utils;

import android.util.Log;

public class L {

    private static final String TAG = "autoLayout";

    public static boolean debug = true;

    public static void e(String msg) {
        if (debug) {
            Log.v(TAG, msg);
        }
    }

}
