/*
 * Helpers that add shared fields to request parameters and check or copy lists that may be null.
 */
package com.mivetia.yiyi.utils;

import android.content.Context;
import android.provider.Settings;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.model.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表与请求参数工具
 */
public final class ListUtils {
    private ListUtils() {
    }

    /**
     * 加上公共参数：登录时的uToken、系统类型和设备号
     */
    public static RequestParams buildParams(Context context, RequestParams params) {
        // A null params gets a new RequestParams; otherwise the caller's object is filled in and
        // returned.
        if (params == null) {
            params = new RequestParams();
        }
        UserData user = JApplication.getInstance().getUserData();
        // uToken is added only while a user is logged in, so requests without a user omit it.
        if (user != null) {
            params.put("uToken", user.getuToken());
        }
        params.put("sysType", "A");
        // deviceId is the ANDROID_ID secure setting.
        params.put("deviceId", getDeviceId(context));
        return params;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    public static <T> List<T> copy(List<T> list) {
        // Shallow copy; null gives a new empty list, so the result is always a separate mutable
        // list.
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }
}
