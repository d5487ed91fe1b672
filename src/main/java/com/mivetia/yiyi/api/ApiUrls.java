/*
 * Builds request URLs by looking up a string resource named after the current server type and a
 * base key, then appending the path.
 */
package com.mivetia.yiyi.api;

import com.mivetia.yiyi.JApplication;

/**
 * 接口地址：按当前服务器环境取基础地址（serverUrl、transformUrl、serverSessionUrl）
 */
public final class ApiUrls {
    private ApiUrls() {
    }

    /**
     * 默认服务器（serverUrl）上的接口地址
     */
    public static String getUrl(String path) {
        return getUrl("serverUrl", path);
    }

    /**
     * 由基础地址的键取接口地址，资源名为“环境_键”
     */
    public static String getUrl(String key, String path) {
        JApplication app = JApplication.getInstance();
        // For service type test and key serverUrl, the resource name is test_serverUrl. If no such
        // resource exists, the id is 0 and getString throws.
        int id = app.getResources().getIdentifier(app.getServiceType().name() + "_" + key, "string",
                app.getPackageName());
        return app.getString(id) + path;
    }
}
