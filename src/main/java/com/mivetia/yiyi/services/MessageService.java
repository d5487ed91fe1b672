/*
 * Polls the server for new chat messages with one receiver while started. onStartCommand keeps the
 * receiver id from the Intent, or the previous id when the extra is absent, and posts the service
 * itself to the Handler. run sends one GET with that id plus whatever ListUtils.buildParams adds,
 * and MessageResponseHandler reposts run once the request finishes. onDestroy removes pending runs
 * and cancels the requests tagged with this Context, which ends the loop.
 */
package com.mivetia.yiyi.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.api.ApiUrls;
import com.mivetia.yiyi.utils.ListUtils;
import com.mivetia.yiyi.utils.LogUtils;

/** 获取消息记录的服务 */
public class MessageService extends Service implements Runnable {
    /**
     * Built on the service's creating thread, the main thread, so run and every repost from the
     * handler execute there.
     */
    final Handler handler = new Handler();
    private final AsyncHttpClient client = new AsyncHttpClient();
    final int intervalMillis = 10000;
    String receiverId;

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
        if (intent.hasExtra("extra_receiverid")) {
            receiverId = intent.getStringExtra("extra_receiverid");
        }
        if (TextUtils.isEmpty(receiverId)) stopSelf();
        else {
            // A start while polling restarts the one polling chain instead of adding another.
            handler.removeCallbacks(this);
            client.cancelRequests(this, true);
            handler.post(this);
        }
        // START_NOT_STICKY stops the system from restarting the service with a null Intent, which
        // the intent.hasExtra call above depends on.
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        RequestParams params = new RequestParams();
        params.put("receiverId", receiverId);
        LogUtils.log();
        params = ListUtils.buildParams(this, params);
        client.get(this, ApiUrls.getUrl("message/getIncrementMessage"), params, new MessageResponseHandler(this));
    }
}
