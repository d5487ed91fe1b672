/*
 * Checks the chat storage helpers against the database behind Robolectric's application context.
 * ChatMessageStore saves messages per receiver and reports the last message id. SessionSaver
 * writes session rows, which are read back through the content resolver. message builds a
 * MessageInfo with a fixed send time.
 */
package com.mivetia.yiyi.im;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.mivetia.yiyi.model.MessageInfo;
import com.mivetia.yiyi.model.SessionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ImStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static MessageInfo message(String id, String content) {
        MessageInfo info = new MessageInfo();
        info.messageId = id;
        info.content = content;
        // The fixed send time keeps the saved rows the same on every run.
        info.sendTime = 1700000000000L;
        return info;
    }

    @Test
    public void savedMessagesComeBackWithTheHighestIdLast() {
        // Ids of two and three digits: compared as numbers.
        ChatMessageStore.saveMessages(context, "u2", Arrays.asList(message("99", "你好"), message("102", "在吗")));
        ChatMessageStore.saveMessages(context, "u3", Collections.singletonList(message("103", "别人的")));

        // Compared as numbers, 102 is higher than 99 (as strings "99" would sort last), and u3's
        // 103 is not counted for u2.
        assertEquals("102", ChatMessageStore.getLastMessageId(context, "u2"));
        // A receiver with no messages gives "0", not null.
        assertEquals("0", ChatMessageStore.getLastMessageId(context, "nobody"));
    }

    @Test
    public void savingASessionAgainUpdatesItsRow() {
        SessionInfo first = new SessionInfo();
        first.receiverId = "u2";
        first.latestMessage = "第一条";
        first.newMessageNum = "1";
        SessionSaver.saveSessions(context, Collections.singletonList(first));
        first.latestMessage = "第二条";
        first.newMessageNum = "2";
        // The second save uses the same receiverId, so it is expected to update the row, not add
        // another.
        SessionSaver.saveSessions(context, Collections.singletonList(first));

        // The provider's session table is queried by receiverId; its "message" and
        // "message_number" columns hold latestMessage and newMessageNum.
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.mivetia.yiyi/session"),
                null, "receiverId=?", new String[]{"u2"}, null);
        // One row after two saves shows that a session is not duplicated.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("第二条", cursor.getString(cursor.getColumnIndex("message")));
        assertEquals("2", cursor.getString(cursor.getColumnIndex("message_number")));
        cursor.close();
    }
}
