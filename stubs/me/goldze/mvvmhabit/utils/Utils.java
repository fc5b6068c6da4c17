// Stand-in for mvvmhabit (me.goldze.mvvmhabit, JitPack only) class utils.Utils.
package me.goldze.mvvmhabit.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Gives library code the application context, taken from the running process.
 */
public class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private Utils() {
    }

    /**
     * This fetches the Application by reflection, while mvvmhabit's needs Utils.init first and
     * otherwise throws NullPointerException.
     */
    public static Context getContext() {
        if (context == null) {
            try {
                // the process's Application, as android.app.ActivityThread keeps it
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                context = (Context) app;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application context", e);
            }
            if (context == null) {
                throw new IllegalStateException("no application yet");
            }
        }
        return context;
    }
}
