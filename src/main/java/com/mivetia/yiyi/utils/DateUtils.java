/*
 * Formats millisecond timestamps with China-locale patterns: date with minutes, date only, and a
 * Chinese-style day label.
 */
package com.mivetia.yiyi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public final class DateUtils {
    private DateUtils() {
    }

    private static String format(String pattern, long time) {
        // A new SimpleDateFormat on each call means no instance is shared between threads; it
        // formats in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String formatDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * 按天分组用的日期
     */
    public static String formatDay(long time) {
        return format("yyyy年MM月dd日", time);
    }
}
