package com.mivetia.yiyi.view.message;

import static com.mivetia.yiyi.TestSupport.open;
import static com.mivetia.yiyi.TestSupport.settle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.TestSupport;
import com.mivetia.yiyi.activity.home.message.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VoiceNoteTest {
    /** A second of the recording timer: its real-time tick, then the half second the tick waits on the screen. */
    private static void tick() throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
    }

    @Test
    public void aVoiceNoteOfASecondIsSentAndAShorterOrCancelledOneIsNot() throws Exception {
        TestSupport.startStandIn();
        TestSupport.logIn("101", false);
        MessageActivity chat = open(MessageActivity.class, new Intent().putExtra("designerUserId", "102"));
        ListView list = (ListView) chat.findViewById(android.R.id.list);
        MessageSendView sendView = (MessageSendView) chat.findViewById(R.id.chat_editor);
        org.junit.Assert.assertTrue(chat.findViewById(R.id.editor_switch_mode).isShown());
        TestSupport.click(chat, R.id.editor_switch_mode);
        org.junit.Assert.assertTrue(sendView.voiceRecordButton.isShown());
        // What the microphone records: a file of 0.9 s, then of 1.5 s.
        Files.write(Paths.get(sendView.recordFilePath), new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
        for (String duration : new String[]{"900", "1500"}) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(sendView.recordFilePath),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
            sendView.voiceRecordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            tick();
            sendView.voiceRecordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            tick();
            if (duration.equals("900")) {
                // Nothing is sent for it: the list holds no message yet.
                org.junit.Assert.assertEquals(0, list.getCount());
            }
        }
        // The reply brings the conversation up to the note: three earlier messages and it.
        TestSupport.idleUntil(() -> list.getCount() == 4);

        // A press that the system takes away is dropped: its panel closes and nothing is sent.
        sendView.voiceRecordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        tick();
        sendView.voiceRecordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        tick();
        org.junit.Assert.assertEquals(android.view.View.GONE, chat.findViewById(R.id.record_state_view).getVisibility());
        org.junit.Assert.assertEquals(4, list.getCount());

        // A note held to the end of its countdown is sent, and the next press records again.
        sendView.voiceRecordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The last second of the sixty.
        ((VoiceTouchListener) shadowOf(sendView.voiceRecordButton).getOnTouchListener()).countdown = 1;
        tick();
        sendView.voiceRecordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        TestSupport.idleUntil(() -> list.getCount() == 5);
        sendView.voiceRecordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        tick();
        sendView.voiceRecordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        tick();
        TestSupport.idleUntil(() -> list.getCount() == 6);
    }
}
