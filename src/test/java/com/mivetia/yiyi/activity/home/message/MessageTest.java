/*
 * Exercises chat under Robolectric with user 101 logged in. SessionService fetches sessions into
 * the app's content provider and SessionActivity shows them; MessageActivity sends text and a
 * camera photo; MessageService keeps a poll on the main looper; a chat with oneself is refused;
 * and a user's details are shown. Results are checked both on screen and by querying the
 * provider's session and message tables, so a test sees what was stored as well as what was shown.
 */
package com.mivetia.yiyi.activity.home.message;

import static com.mivetia.yiyi.TestSupport.click;
import static com.mivetia.yiyi.TestSupport.open;
import static com.mivetia.yiyi.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.TestSupport;
import com.mivetia.yiyi.services.MessageService;
import com.mivetia.yiyi.services.SessionService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Before
    public void setUp() {
        TestSupport.startStandIn();
        TestSupport.logIn("101", false);
    }

    private static int rows(String table, String where, String arg) {
        // Queries the app's provider through a content URI for the table, with one where argument,
        // and returns the number of matching rows after closing the cursor.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.mivetia.yiyi/" + table), null, where, new String[]{arg}, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private static void pollSessions() {
        TestSupport.Events events = new TestSupport.Events();
        // Starts SessionService once and waits until an EventMessage with code 400 is posted, so
        // the rows are in place before the assertions; the listener is removed afterwards.
        Robolectric.buildService(SessionService.class).create().startCommand(0, 0);
        TestSupport.idleUntil(() -> events.codes.contains(400));
        events.stop();
    }

    @Test
    public void sessionsArriveThroughTheServiceAndASwipeDeletesOne() {
        TestSupport.Events events = new TestSupport.Events();
        pollSessions();
        // The seed data gives one session with each of users 102 and 103, so the session list
        // shows 2 rows.
        assertEquals(1, rows("session", "receiverId=?", "102"));
        assertEquals(1, rows("session", "receiverId=?", "103"));

        SessionActivity sessions = open(SessionActivity.class);
        ListView list = (ListView) sessions.findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        // A left swipe opens the row's menu without starting any screen. The delete text is the
        // first child of the row's first child.
        TestSupport.swipeLeft(list, 0);
        assertEquals(null, TestSupport.started(sessions));
        android.widget.TextView delete = (android.widget.TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals("删除", delete.getText().toString());
        click(delete);
        // Clicking delete removes that session from the list, leaving 1 row.
        assertEquals(1, list.getCount());
        events.stop();
    }

    @Test
    public void aTextSentShowsInTheChatAndOlderHistoryLoads() {
        MessageActivity chat = open(MessageActivity.class, new Intent().putExtra("designerUserId", "102")
                .putExtra("nickname", "设计师阿木"));
        // onRefresh loads the older history before the count: three messages in all.
        chat.onRefresh();
        settle();
        ListView list = (ListView) chat.findViewById(android.R.id.list);
        assertEquals(3, list.getCount());

        ((EditText) chat.findViewById(R.id.editor)).setText("明天方便吗");
        // Sending adds the text to the list, 3 rows to 4, and stores it: the provider then holds 4
        // messages to 102.
        click(chat, R.id.editor_send);
        assertEquals(4, list.getCount());
        assertEquals(4, rows("message", "receiver_id=?", "102"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoFromTheCameraIsSentIntoTheChat() {
        MessageActivity chat = open(MessageActivity.class, new Intent().putExtra("designerUserId", "102"));
        ListView list = (ListView) chat.findViewById(android.R.id.list);
        // The more button opens a dialog whose item 0 asks for a result. answerCamera writes a 40
        // by 30 PNG where that request asked and answers RESULT_OK.
        click(chat, R.id.editor_more);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getListView().performItemClick(null, 0, 0);
        TestSupport.answerCamera(chat);
        // The reply brings the conversation up to the new image: three earlier messages and it.
        TestSupport.idleUntil(() -> list.getCount() == 4);
        // After the photo, exactly one stored message to 102 has message_type 2.
        assertEquals(1, rows("message", "receiver_id=? and message_type=2", "102"));
    }

    /** Polls of the service waiting in the main looper's queue for their turn. */
    private static int pendingPolls(Runnable service) throws ReflectiveOperationException {
        // Walks the main looper's MessageQueue by reflection on its private head and next fields,
        // counting queued messages whose callback is the service object itself; two such messages
        // give 2.
        java.lang.reflect.Field head = android.os.MessageQueue.class.getDeclaredField("mMessages");
        java.lang.reflect.Field next = android.os.Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        int polls = 0;
        for (Object m = head.get(android.os.Looper.getMainLooper().getQueue()); m != null; m = next.get(m)) {
            polls += ((android.os.Message) m).getCallback() == service ? 1 : 0;
        }
        return polls;
    }

    @Test
    public void theChatOpenedAgainKeepsOnePollOfItsMessages() throws Exception {
        // The app's own start of the region service is not this one's.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        MessageActivity first = open(MessageActivity.class, new Intent().putExtra("designerUserId", "102"));
        MessageActivity second = open(MessageActivity.class, new Intent().putExtra("designerUserId", "102"));
        // The one running service gets both starts, as on a device.
        MessageService service = Robolectric.buildService(MessageService.class).create().get();
        // Each start hands over the intent that activity sent, with its own start id, 1 then 2.
        service.onStartCommand(shadowOf(first).getNextStartedService(), 0, 1);
        service.onStartCommand(shadowOf(second).getNextStartedService(), 0, 2);
        // Waits until a first poll is queued, then lets the looper run on; the second start must
        // not add another poll, so the count stays 1.
        TestSupport.idleUntil(() -> pendingPolls(service) > 0);
        settle();
        assertEquals(1, pendingPolls(service));
    }

    @Test
    public void chattingWithOneselfIsRefused() {
        // The designer user id 101 is the logged-in user's own, so the screen shows the refusal
        // toast and finishes.
        MessageActivity chat = open(MessageActivity.class, new Intent().putExtra("designerUserId", "101"));
        assertEquals("您不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void userDetailsListTheUsersWishColumns() {
        // The details of user 102 show the nickname, and the grid holds one wish column.
        MessageUserDetailsActivity details = open(MessageUserDetailsActivity.class, new Intent().putExtra("userId", "102"));
        assertEquals("设计师阿木", TestSupport.text(details, R.id.tvUserName));
        assertEquals(1, ((GridView) details.findViewById(R.id.gridView)).getCount());
    }
}
