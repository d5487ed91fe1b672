/*
 * getTag returns the simple class name; log does nothing and isDebug always returns false.
 */
package com.mivetia.yiyi.utils;

/**
 * 日志工具：发布版不输出日志
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static String getTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void log() {
    }

    public static boolean isDebug() {
        return false;
    }
}
