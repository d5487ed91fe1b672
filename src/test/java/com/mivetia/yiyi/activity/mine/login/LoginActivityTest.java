/*
 * Drives the login screen under Robolectric and checks four outcomes: a correct password, a wrong
 * one, an invalid form and a QQ login. Each test gets a freshly built LoginActivity after
 * TestSupport.startStandIn. It fills the phone and password fields through submit and clicks a
 * button. It then checks the latest toast, the user data held by JApplication, whether the
 * activity is finishing and which event codes were seen.
 */
package com.mivetia.yiyi.activity.mine.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        // setup() takes the activity through create, start and resume, so its views exist before
        // submit looks them up.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void submit(String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // Both fields are set before the click, so the click handler reads the values given to
        // submit.
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void aGoodPasswordStoresTheUserPosts103AndCloses() {
        // Recording starts before the click, so a code posted while the login is in flight is
        // captured.
        TestSupport.Events events = new TestSupport.Events();
        submit("13800000001", "123456");
        // The login completes asynchronously; the loopers run until the activity starts finishing,
        // and only then are the stored user and the posted code checked.
        TestSupport.idleUntil(() -> activity.isFinishing());
        events.stop();

        assertEquals("101", JApplication.getInstance().getUserData().getUserId());
        assertEquals("token-101", JApplication.getInstance().getUserData().getuToken());
        assertTrue(events.codes.contains(103));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNobody() {
        submit("13800000001", "000000");
        // A rejected password only produces a toast, so its text is the sole signal that the
        // response has arrived.
        TestSupport.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(JApplication.getInstance().getUserData());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        submit("", "123456");
        // Checked right after the click with no idling, so the empty phone is rejected before any
        // request is made.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Clicks closer than 0.5 s apart are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Seven digits pass the empty check but fail the validity check, which gives the second,
        // different message.
        submit("1380000", "123456");
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aThirdPartyLoginEndsInTheCancelledAuthorisation() {
        // The QQ button ends at once in the cancelled-authorisation toast, and no user is stored.
        activity.findViewById(R.id.iv_login_qq).performClick();
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        assertNull(JApplication.getInstance().getUserData());
    }
}
