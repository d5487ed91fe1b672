package com.mivetia.yiyi.config;

/**
 * 服务器环境：各环境的地址在 res/values/servers.xml 中配置
 */
public enum ServiceType {
    test, release, wangZ, shiBX
}
