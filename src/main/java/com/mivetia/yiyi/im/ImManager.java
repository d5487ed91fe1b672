/*
 * Process-wide singleton that starts SessionService on initialize and stops it on destroy, each
 * call sending a new Intent for that service from the given Context; it keeps no other state.
 */
package com.mivetia.yiyi.im;

import android.content.Context;
import android.content.Intent;

import com.mivetia.yiyi.services.SessionService;

/**
 * 消息：登录后开始拉取会话，退出时停止
 */
public final class ImManager {
    private static final ImManager instance = new ImManager();

    private ImManager() {
    }

    public static ImManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        context.startService(new Intent(context, SessionService.class));
    }

    public void destroy(Context context) {
        context.stopService(new Intent(context, SessionService.class));
    }
}
