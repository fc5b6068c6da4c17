/*
 * Formats a duration in milliseconds as clock text, using a SimpleDateFormat pattern.
 */
package com.lornevik.fileselector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时长格式化：毫秒按给定格式显示，如 75000 毫秒按 "mm:ss" 为 "01:15"
 */
public class TimeUtils {

    public static String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // 时长不随时区偏移
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The value is read as a time of day, so hours past 23 wrap: 90000000 ms with "HH:mm"
        // gives "01:00".
        return format.format(new Date(millis));
    }
}
