/*
 * Converts between dp, sp and pixels using the application's display metrics, and finds a view's
 * bounds on the screen.
 */
package com.cyrevel.utils;

import android.graphics.Rect;
import android.view.View;

import com.cyrevel.wisdom.application.WisDomApplication;

public class DisplayUtil {

    /**
     * The Rect is in screen coordinates, not parent coordinates; a view that has not been laid out
     * yet has size 0 and gives an empty Rect.
     */
    public static Rect getViewLocation(View view) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }


    public static int dip2px(float dipValue) {
        float scale = WisDomApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 is 27.5, which
        // becomes 28.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        float scale = WisDomApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2sp(float pxValue) {
        float fontScale = WisDomApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(float spValue) {
        float fontScale = WisDomApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
