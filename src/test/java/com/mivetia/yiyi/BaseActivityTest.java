/*
 * Checks two parts of request handling shared by the app's activities under Robolectric. A request
 * whose answer marks the token as stale must clear the stored user and start the login screen. The
 * common parameters built by ListUtils.buildParams must carry uToken only once a user is logged
 * in. Each test starts from TestSupport.startStandIn, which resets the stub server and the event
 * bus.
 */
package com.mivetia.yiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.ListUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Before
    public void setUp() {
        TestSupport.startStandIn();
    }

    @Test
    public void aStaleTokenClearsTheUserAndOpensLogin() {
        TestSupport.logIn("101", true);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.get("wishlist/getFavouriteList", new RequestParams(), BaseRespData.class, 1000, false);

        // The answer comes back through the main looper, so the test idles until a started
        // activity is queued rather than asserting right after the call; peek leaves the intent in
        // place for getNextStartedActivity.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(JApplication.getInstance().getUserData());
    }

    @Test
    public void commonParamsCarryTheTokenOnlyWhenLoggedIn() {
        // Built before logIn is called: a null base still gets the common parameters, with
        // sysType=A but no uToken.
        String anonymous = ListUtils.buildParams(RuntimeEnvironment.getApplication(), null).toString();
        TestSupport.logIn("102", false);
        String user = ListUtils.buildParams(RuntimeEnvironment.getApplication(), new RequestParams("pageNo", "1")).toString();

        assertEquals(false, anonymous.contains("uToken"));
        assertEquals(true, anonymous.contains("sysType=A"));
        assertEquals(true, user.contains("uToken=token-102"));
        assertEquals(true, user.contains("pageNo=1"));
    }
}
