/*
 * Application object that holds app-wide state. onCreate loads the saved user and server
 * environment from the "user" preferences, initialises the shared image loader and starts
 * GetProvinceService. The user and server type are written back to preferences on every change so
 * they survive restarts. The wish-list image URLs and the shared address live only in memory, and
 * the URL set is emptied on logout. isFastClick is a static debounce shared by all callers.
 */
package com.mivetia.yiyi;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.mivetia.yiyi.config.ServiceType;
import com.mivetia.yiyi.model.AddressData;
import com.mivetia.yiyi.model.UserData;
import com.mivetia.yiyi.services.GetProvinceService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 应用对象：当前用户、心愿单图片、图片加载器和服务器环境
 */
public class JApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static JApplication instance;
    /**
     * 上次点击的时间，用于过滤快速点击；0表示还没有点击
     */
    private static long lastClickTime;

    public ImageLoader imageLoader;
    /**
     * 选择地区时共用的地址
     */
    public AddressData addressData = new AddressData();
    private SharedPreferences preferences;
    private UserData user;
    private ServiceType serviceType;
    /**
     * 已加入心愿单的图片地址
     */
    private final Set<String> wishImageUrls = new HashSet<String>();

    public static JApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Clears the debounce when the process starts, so the first click is never treated as
        // fast.
        lastClickTime = 0;
        preferences = getSharedPreferences("user", MODE_PRIVATE);
        // With no saved user the stored string is null, fastjson returns null, and isLogin then
        // reports logged out.
        user = JSON.parseObject(preferences.getString("user", null), UserData.class);
        // Defaults to release. Enum valueOf throws IllegalArgumentException if the stored name
        // matches no constant.
        serviceType = ServiceType.valueOf(preferences.getString("serviceType", ServiceType.release.name()));
        imageLoader = ImageLoader.getInstance();
        // The loader must be initialised before any displayImage call, which the activities make
        // through this field.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // 地区表为空时下载地区
        startService(new Intent(this, GetProvinceService.class));
    }

    /**
     * 两次点击间隔不足500毫秒时返回true
     */
    public static boolean isFastClick() {
        // elapsedRealtime is unaffected by wall-clock changes, so the 500 ms gap cannot go
        // negative or jump.
        long now = SystemClock.elapsedRealtime();
        // A blocked click does not move lastClickTime. Clicks at 1000, 1300 and 1600 ms return
        // false, true, false, because the third is 600 ms after the last accepted one.
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public UserData getUserData() {
        return user;
    }

    public boolean isLogin() {
        return user != null;
    }

    /**
     * 保存用户信息，重启后仍在
     */
    public void setUserData(UserData user) {
        this.user = user;
        // Stored as JSON and written with apply, which saves in the background.
        preferences.edit().putString("user", JSON.toJSONString(user)).apply();
    }

    /**
     * 退出登录
     */
    public void clearUserInfo() {
        user = null;
        // Wish-list membership belongs to the logged-in user, so it is dropped on logout as well.
        wishImageUrls.clear();
        preferences.edit().remove("user").apply();
    }

    public void setWishImageUrls(List<String> urls) {
        // Replaces the whole set; a null list leaves it empty.
        wishImageUrls.clear();
        if (urls != null) {
            wishImageUrls.addAll(urls);
        }
    }

    public void addWishImage(String url) {
        // Backed by a HashSet, so adding the same URL twice keeps one entry.
        wishImageUrls.add(url);
    }

    public void removeWishImage(String url) {
        wishImageUrls.remove(url);
    }

    public boolean isAddedToWishList(String url) {
        return wishImageUrls.contains(url);
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
        // Stores the enum name, which onCreate reads back with valueOf.
        preferences.edit().putString("serviceType", serviceType.name()).apply();
    }
}
