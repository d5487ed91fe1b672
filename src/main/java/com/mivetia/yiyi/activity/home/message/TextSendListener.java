/*
 * Bridges the send button of MessageSendView to MessageActivity. It sends the box's current text
 * as a TEXT message, then clears the box.
 */
package com.mivetia.yiyi.activity.home.message;

import com.mivetia.yiyi.enums.ContentType;
import com.mivetia.yiyi.view.message.MessageSendView;

/**
 * 文本消息发送监听类
 */
final class TextSendListener implements MessageSendView.SendListener {
    final MessageActivity activity;

    TextSendListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSend() {
        // The text is read before clearText, which runs even when the empty text was not sent.
        activity.sendMessage(ContentType.TEXT, activity.sendView.getText());
        activity.sendView.clearText();
    }
}
