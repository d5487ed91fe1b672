package com.mivetia.yiyi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Callable;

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
