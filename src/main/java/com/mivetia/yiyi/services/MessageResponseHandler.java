/*
 * Handles each incremental-message reply for MessageService and keeps its polling loop going. For
 * code "200", onSuccess takes the "messages" array from the wrapper's data and saves it under the
 * service's current receiverId. onFinish runs after success and failure alike and reposts the
 * service after intervalMillis, so each request schedules the next.
 */
package com.mivetia.yiyi.services;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mivetia.yiyi.im.ChatMessageStore;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.MessageInfo;
import com.mivetia.yiyi.utils.LogUtils;

import java.util.List;

import org.apache.http.Header;

final class MessageResponseHandler extends TextHttpResponseHandler {
    final MessageService service;
    MessageResponseHandler(MessageService service) {
        this.service = service;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // 每隔10秒再次拉取消息记录
        service.handler.postDelayed(service, service.intervalMillis);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtils.log();
        BaseRespData respData = JSON.parseObject(responseString, BaseRespData.class);
        if (TextUtils.equals(respData.code, "200")) {
            // The data field is itself a JSON string, so it is parsed a second time to reach
            // "messages".
            String dataStr = JSON.parseObject(respData.data).getString("messages");
            List<MessageInfo> messageInfoList = JSON.parseArray(dataStr, MessageInfo.class);
            LogUtils.log();
            ChatMessageStore.saveMessages(service.getApplicationContext(), service.receiverId, messageInfoList);
        }
    }
}
