/*
 * Handles each session-list reply for SessionService and keeps its polling loop running. For code
 * "200" it saves the sessions from the data's "groups" array, totals their newMessageNum values,
 * and posts the sum on the default EventBus as an EventMessage with code 400. For code "5000" it
 * stops the service. onFinish reposts the service after intervalMillis whether the request
 * succeeded or failed.
 */
package com.mivetia.yiyi.services;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mivetia.yiyi.im.SessionSaver;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.SessionInfo;
import com.mivetia.yiyi.utils.LogUtils;
import com.mivetia.yiyi.utils.event.EventMessage;

import java.util.List;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

final class SessionResponseHandler extends TextHttpResponseHandler {
    final SessionService service;

    SessionResponseHandler(SessionService service) {
        this.service = service;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // 每隔10秒再次拉取会话列表
        service.handler.postDelayed(service, service.intervalMillis);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtils.log();
        BaseRespData respData = JSON.parseObject(responseString, BaseRespData.class);
        if (TextUtils.equals(respData.code, "200")) {
            String dataStr = JSON.parseObject(respData.data).getString("groups");
            List<SessionInfo> sessions = JSON.parseArray(dataStr, SessionInfo.class);
            SessionSaver.saveSessions(service.getApplicationContext(), sessions);
            int sumOfNew = 0;
            for (int i = 0; i < sessions.size(); i++) {
                // newMessageNum is text parsed per session, so "3", "0" and "2" sum to 5; a
                // non-numeric value throws NumberFormatException.
                sumOfNew += Integer.parseInt(sessions.get(i).newMessageNum);
            }
            EventBus.getDefault().post(new EventMessage(400, sumOfNew));
        } else if (TextUtils.equals(respData.code, "5000")) {
            service.stopSelf();
        }
    }
}
