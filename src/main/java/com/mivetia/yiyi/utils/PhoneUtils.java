/*
 * Accepts exactly eleven digits starting with 1, e.g. "10000000000" passes while "+10000000000"
 * and ten-digit numbers fail.
 */
package com.mivetia.yiyi.utils;

import android.text.TextUtils;

/**
 * 手机号校验
 */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    /**
     * 1开头的11位手机号
     */
    public static boolean isMobileNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }
}
