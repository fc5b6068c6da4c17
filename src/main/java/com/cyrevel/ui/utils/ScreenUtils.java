/*
 * Reads the display size and status bar height. The full device size is also used to decide
 * whether the screen is close to 4:3.
 */
package com.cyrevel.ui.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.cyrevel.wisdom.application.WisDomApplication;

public class ScreenUtils {

    /**
     * 屏幕宽高 {宽, 高}
     *
     * @param useDeviceSize true 取整个屏幕（含虚拟按键），false 取应用可用区域
     */
    public static int[] getScreenSize(Context context, boolean useDeviceSize) {
        int[] size = new int[2];
        // Without a WindowManager, the resources' display metrics are used, so useDeviceSize has
        // no effect in that case.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (useDeviceSize) {
                // getRealMetrics includes system decorations such as the navigation bar, while
                // getMetrics excludes them.
                display.getRealMetrics(metrics);
            } else {
                display.getMetrics(metrics);
            }
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        size[0] = metrics.widthPixels;
        size[1] = metrics.heightPixels;
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform does not define the dimension.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 是否为 4:3 左右的屏幕（平板），长边与短边之比不超过 1.5
     */
    public static boolean is43() {
        int[] size = getScreenSize(WisDomApplication.getInstance(), true);
        // Comparing the long side with the short side makes the test independent of orientation.
        // E.g. 2048x1536 gives 1.33 and passes; 1920x1080 gives 1.78 and fails.
        int longSide = Math.max(size[0], size[1]);
        int shortSide = Math.min(size[0], size[1]);
        // A zero short side means there is no usable size, so the screen is reported as not 4:3.
        if (shortSide == 0) {
            return false;
        }
        return longSide * 1.0f / shortSide <= 1.5f;
    }
}
