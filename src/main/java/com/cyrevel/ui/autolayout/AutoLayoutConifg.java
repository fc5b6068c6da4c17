/*
 * Process-wide singleton holding the fixed 750 by 1334 design size and the screen size read in
 * init. init must run before any conversion reads these, because the screen fields stay 0 until
 * then.
 */
package com.cyrevel.ui.autolayout;

import android.content.Context;

import com.cyrevel.ui.utils.ScreenUtils;

/**
 * 屏幕适配配置：设计稿尺寸与屏幕尺寸，在 Application 启动时 init
 */
public class AutoLayoutConifg {
    //设计稿尺寸（px）
    private static final int DESIGN_WIDTH = 750;
    private static final int DESIGN_HEIGHT = 1334;

    private static final AutoLayoutConifg sInstance = new AutoLayoutConifg();

    private int mScreenWidth;
    private int mScreenHeight;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        int[] size = ScreenUtils.getScreenSize(context, false);
        // 竖屏设计，宽取短边
        mScreenWidth = Math.min(size[0], size[1]);
        // The long edge is the height, so a landscape start still yields portrait values:
        // 1920x1080 gives width 1080 and height 1920.
        mScreenHeight = Math.max(size[0], size[1]);
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public int getDesignWidth() {
        return DESIGN_WIDTH;
    }

    public int getDesignHeight() {
        return DESIGN_HEIGHT;
    }
}
