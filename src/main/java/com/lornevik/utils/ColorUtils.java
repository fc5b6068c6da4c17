/*
 * Blends two packed ARGB colors linearly, one channel at a time.
 */
package com.lornevik.utils;

/**
 * 颜色渐变
 */
public class ColorUtils {

    /**
     * 按比例 fraction(0~1) 取 startColor 到 endColor 之间的颜色（含透明度）
     */
    public static int getCurrentColor(float fraction, int startColor, int endColor) {
        // Shifting and then masking with 0xff extracts each byte even for negative ints, i.e.
        // colors whose alpha is above 127.
        int startA = (startColor >> 24) & 0xff;
        int startR = (startColor >> 16) & 0xff;
        int startG = (startColor >> 8) & 0xff;
        int startB = startColor & 0xff;
        int endA = (endColor >> 24) & 0xff;
        int endR = (endColor >> 16) & 0xff;
        int endG = (endColor >> 8) & 0xff;
        int endB = endColor & 0xff;
        // Each channel is interpolated and rounded on its own; e.g. fraction 0.5 between alpha 0
        // and 255 gives round(127.5) = 128. Keep fraction within 0..1 so that every channel stays
        // within 0..255.
        int a = Math.round(startA + (endA - startA) * fraction);
        int r = Math.round(startR + (endR - startR) * fraction);
        int g = Math.round(startG + (endG - startG) * fraction);
        int b = Math.round(startB + (endB - startB) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
