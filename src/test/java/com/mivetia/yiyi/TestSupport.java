package com.mivetia.yiyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivetia.yiyi.model.UserData;
import com.mivetia.yiyi.utils.event.EventMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import stub.ApiServer;
import stub.MediaProviderStandIn;

/**
 * Shared test set-up: the API stand-in, fresh from its seed, and waits for answers that come back
 * on the main looper.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** The stand-in fresh from its seed, an event bus without the screens of earlier tests, and only declared screens start. */
    public static void startStandIn() {
        ApiServer.startFresh();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installDeviceApps();
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media");
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's own screens that the app hands intents to: camera, crop, gallery, dialer, browser, app store, installer. */
    private static void installDeviceApps() {
        ShadowPackageManager device = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName apps = new ComponentName("android.device", "android.device.Apps");
        device.addActivityIfNotPresent(apps);
        try {
            IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
            dial.addDataScheme("tel");
            dial.addDataScheme("");
            IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
            browser.addDataScheme("http");
            browser.addDataScheme("https");
            browser.addDataScheme("market");
            for (IntentFilter filter : new IntentFilter[]{new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE),
                    new IntentFilter("com.android.camera.action.CROP", "image/*"), new IntentFilter(Intent.ACTION_PICK, "image/*"),
                    new IntentFilter(Intent.ACTION_GET_CONTENT, "image/*"), dial, browser,
                    new IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive")}) {
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                device.addIntentFilterForActivity(apps, filter);
            }
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs a seed user in as the app stores it (101, or the designers 102 and 103), with a stale token when asked. */
    public static UserData logIn(String userId, boolean staleToken) {
        UserData user = new UserData();
        user.setUserId(userId);
        user.setuToken(staleToken ? "stale" : "token-" + userId);
        user.setNickname("101".equals(userId) ? "小艺" : "设计师");
        if (!"101".equals(userId)) {
            user.setDesignerId("102".equals(userId) ? "201" : "202");
            user.setIsDesigner("1");
        }
        JApplication.getInstance().setUserData(user);
        return user;
    }

    /** Starts an activity as the app would, with the extras of the intent, and waits for its answers. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type))
                .setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** Lets the stand-in's answers arrive: the main looper runs for a short while. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Clicks a view as a user would: the fast-click guard needs half a second between clicks. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        settle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A swipe to the left from the middle of the list's row at the index, as a finger makes it. */
    public static void swipeLeft(android.widget.ListView list, int index) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getChildAt(index);
        float x = list.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
        settle();
        // The row's content slid aside: its menu shows.
        if (((android.view.ViewGroup) list.getChildAt(index)).getChildAt(1).getTranslationX() >= 0) {
            throw new AssertionError("the row's menu did not open");
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity that the given one started last, by class name. */
    public static String started(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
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

    /** Plays the camera (or the crop screen) for the activity's last request: a small photo where it asked, then RESULT_OK. */
    public static void answerCamera(Activity activity) {
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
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
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }
}
