/*
 * Drives the recording overlay of MessageActivity from MessageSendView's recording callbacks. It
 * shows the overlay on start, updates the countdown and the cancel state while recording, and
 * hides the overlay on finish. A recording that was not canceled and lasts at least one whole unit
 * after dividing by 1000 is sent as an AUDIO message.
 */
package com.mivetia.yiyi.activity.home.message;

import android.view.View;

import com.mivetia.yiyi.enums.ContentType;
import com.mivetia.yiyi.utils.AudioUtils;
import com.mivetia.yiyi.view.message.MessageSendView;

/**
 * 语音消息录制监听类
 */
final class VoiceRecordListener implements MessageSendView.RecordListener {
    final MessageActivity activity;

    VoiceRecordListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRecordStart() {//录制开始后
        activity.voiceView.setVisibility(View.VISIBLE);
        // Each new recording starts in the not-canceled state.
        activity.voiceView.setCancelState(false);

    }

    @Override
    public final void onCountdown(int remainSeconds) {
        activity.voiceView.setRemainSeconds(remainSeconds);
    }

    @Override
    public final void onRecordFinish(String recordFile, boolean canceled) {
        activity.voiceView.setVisibility(View.GONE);
        if (!canceled) {
            //取得录制的时间
            activity.voiceDuration = AudioUtils.getDuration(recordFile);
            // Integer division truncates: a value of 2500 becomes 2 and is sent, while 999 becomes
            // 0 and is dropped.
            activity.voiceDuration = activity.voiceDuration / 1000;
            //判断时间是否足够
            if (activity.voiceDuration >= 1) {
                // The text box is cleared only when the voice message is actually sent.
                activity.sendView.clearText();
                //发送录制的声音消息
                activity.sendMessage(ContentType.AUDIO, recordFile);
            }
        }
    }

    @Override
    public final void onCancelStateChange(boolean canceled) {
        activity.voiceView.setCancelState(canceled);
    }
}
