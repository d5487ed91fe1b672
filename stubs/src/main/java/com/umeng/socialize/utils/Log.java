/*
 * Stand-in for Umeng's social SDK: its log, written to Android's.
 */
package com.umeng.socialize.utils;

public class Log {
    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
