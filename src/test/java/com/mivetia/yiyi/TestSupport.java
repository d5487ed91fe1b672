package com.mivetia.yiyi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.mivetia.yiyi.model.UserData;
import com.mivetia.yiyi.utils.event.EventMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import stub.ApiServer;

/**
 * Shared test set-up: the API stand-in, fresh from its seed, and waits for answers that come back
 * on the main looper.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void startStandIn() {
        ApiServer.startFresh();
    }

    /** Logs a seed user in as the app stores it (101, or the designers 102 and 103), with a stale token when asked. */
    public static UserData logIn(String userId, boolean staleToken) {
        UserData user = new UserData();
        user.setUserId(userId);
        user.setuToken(staleToken ? "stale" : "token-" + userId);
        user.setNickname("101".equals(userId) ? "小艺" : "设计师");
        JApplication.getInstance().setUserData(user);
        return user;
    }

    /** Collects the EventMessages posted on the EventBus while it is registered. */
    public static class Events {
        public final List<Integer> codes = new ArrayList<Integer>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        public void onEvent(EventMessage message) {
            codes.add(message.getCode());
        }

        public void stop() {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                SystemClock.sleep(20);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }
}
