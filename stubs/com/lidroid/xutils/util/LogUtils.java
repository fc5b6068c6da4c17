// Stand-in for xUtils 2 (com.lidroid.xutils) class util.LogUtils, which Maven Central does not serve.
package com.lidroid.xutils.util;

import android.util.Log;

/**
 * Logs under the simple name of the calling class.
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void v(String content) {
        Log.v(callerTag(), content);
    }

    private static String callerTag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
