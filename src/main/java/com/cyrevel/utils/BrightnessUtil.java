/*
 * Reads and sets screen brightness on a 0 to 255 scale, either for the current window only or also
 * in the system setting. Window brightness is held as 0 to 1, and a negative value means the
 * window follows the system, so values are converted at that boundary. System writes that are
 * refused for lack of permission are only logged.
 */
package com.cyrevel.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 亮度调节，亮度值范围 0~255
 */
public class BrightnessUtil {

    /**
     * 系统是否开启了自动亮度
     */
    public static boolean isAutoBrightness(Activity activity) {
        try {
            // A missing mode setting counts as manual brightness.
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 关闭自动亮度（需要系统设置写入权限，没有时不改变）
     */
    public static void stopAutoBrightness(Activity activity) {
        try {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统屏幕亮度
     */
    public static float getScreenBrightness(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        // Returns 255 when the setting cannot be read.
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * 当前窗口亮度；窗口未单独设置时为系统亮度
     */
    public static float getActivityBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative value, such as the default -1, means the window has no override, so the
        // system value is returned instead.
        if (brightness < 0) {
            return getScreenBrightness(activity);
        }
        // Converts the 0 to 1 window value back to the 0 to 255 scale; e.g. 0.5 gives 127.5.
        return brightness * 255f;
    }

    /**
     * 只改变当前窗口的亮度
     */
    public static void changeActivityBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The input is clamped to 0..255 before dividing, so 300 becomes 1.0 and -5 becomes 0.
        lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 设置亮度：当前窗口立即生效，并尽量写入系统设置
     */
    public static void setBrightness(Activity activity, int brightness) {
        // The window changes first, so it updates even if the system write is refused.
        changeActivityBrightness(activity, brightness);
        try {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                    Math.max(0, Math.min(255, brightness)));
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
