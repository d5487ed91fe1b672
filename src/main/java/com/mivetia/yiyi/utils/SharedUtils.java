/*
 * Wraps the private "settings" SharedPreferences file for boolean reads and writes of booleans or
 * text.
 */
package com.mivetia.yiyi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置（SharedPreferences）
 */
public class SharedUtils {
    private final SharedPreferences preferences;

    public SharedUtils(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        // Missing keys read as false.
        return preferences.getBoolean(key, false);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Booleans are stored as booleans; any other value, null included, goes through
        // String.valueOf, so 5 becomes "5" and null becomes "null".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background; the new value is readable at once.
        editor.apply();
    }
}
