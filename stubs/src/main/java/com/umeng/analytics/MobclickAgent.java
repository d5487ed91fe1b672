/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics), which is not served: the calls the app
 * makes are kept and do nothing, as no analytics service is reached from this build.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void updateOnlineConfig(Context context) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
