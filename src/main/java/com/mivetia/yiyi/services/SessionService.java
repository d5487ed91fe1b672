/*
 * Polls the session list while started. onStartCommand posts the service as a Runnable on the
 * main-thread Handler, run requests the first page of up to 30 sessions, and
 * SessionResponseHandler reposts run after intervalMillis once each request finishes. onDestroy
 * removes pending runs and cancels this Context's requests, which ends the loop.
 */
package com.mivetia.yiyi.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.api.ApiUrls;
import com.mivetia.yiyi.utils.ListUtils;
import com.mivetia.yiyi.utils.LogUtils;

/** 获取会话列表的后台服务 */
public class SessionService extends Service implements Runnable {
    final String logTag = LogUtils.getTag(SessionService.class);
    final Handler handler = new Handler();
    private final AsyncHttpClient client = new AsyncHttpClient();
    final int intervalMillis = 10000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        client.cancelRequests(this, true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.post(this);
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        RequestParams params = new RequestParams();
        // pageNo is put as an int and pageSize as a String; RequestParams sends both as text query
        // values.
        params.put("pageNo", 1);
        params.put("pageSize", "30");
        params = ListUtils.buildParams(this, params);
        LogUtils.log();
        LogUtils.log();
        client.get(this, ApiUrls.getUrl("message/getGroupList"), params, new SessionResponseHandler(this));
    }
}
