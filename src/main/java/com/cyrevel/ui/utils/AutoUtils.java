/*
 * Scales a design-draft pixel value by the ratio of screen width to design width.
 */
package com.cyrevel.ui.utils;

import com.cyrevel.ui.autolayout.AutoLayoutConifg;

/**
 * 按设计稿尺寸换算成屏幕像素
 */
public class AutoUtils {

    /**
     * @param designPx 设计稿上的像素值（按设计稿宽度）
     * @return 当前屏幕上的像素值
     */
    public static int transformValue(int designPx) {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        int screenWidth = config.getScreenWidth();
        // Until the config has a screen width, values pass through unscaled. With a width, 100 on
        // a 750-wide design becomes 144 on a 1080-wide screen.
        if (screenWidth <= 0) {
            return designPx;
        }
        return Math.round(designPx * 1.0f * screenWidth / config.getDesignWidth());
    }
}
