/*
 * Drives the app's start-up screens under Robolectric: the welcome screen's hand-off to the guide
 * or the main screen, the guide's two ways out, the main screen's tabs and back presses, the
 * update dialog and the environment picker. Each test resets the stub server through
 * TestSupport.startStandIn. Where a screen went is read from the intent it started, by class name,
 * instead of running the next activity.
 */
package com.mivetia.yiyi.activity;

import static com.mivetia.yiyi.TestSupport.click;
import static com.mivetia.yiyi.TestSupport.open;
import static com.mivetia.yiyi.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TabHost;
import android.widget.TextView;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.TestSupport;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.activity.mine.settings.SettingsActivity;
import com.mivetia.yiyi.api.ApiUrls;
import com.mivetia.yiyi.config.ServiceType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        TestSupport.startStandIn();
    }

    /**
     * Opens the welcome screen and advances the main looper's clock by two seconds, so work it
     * posted for later runs. It then returns the class name of the activity it started, or null if
     * it started none.
     */
    private static String afterWelcome() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return started(welcome);
    }

    @Test
    public void aFirstRunShowsTheGuideWhoseSkipEntersTheAppAndLaterRunsGoStraightIn() {
        assertEquals(GuideActivity.class.getName(), afterWelcome());
        GuideActivity guide = open(GuideActivity.class);
        assertEquals(5, ((ViewPager) guide.findViewById(R.id.viewpager)).getAdapter().getCount());
        click(guide, R.id.tvSkip);
        assertEquals(MainActivity.class.getName(), started(guide));
        // The welcome screen is opened again in the same test after the skip, and this time
        // MainActivity is expected, so the first-run state must survive the skip.
        assertEquals(MainActivity.class.getName(), afterWelcome());
    }

    @Test
    public void theGuideOpenedFromSettingsOnlyClosesOnATapOfItsFirstPage() {
        SettingsActivity settings = open(SettingsActivity.class);
        click(settings, R.id.tvGuide);
        // The guide is built from the very intent settings started, so it carries whatever extras
        // settings put there; a tap on page 0 must finish it without starting another screen.
        GuideActivity guide = open(GuideActivity.class, shadowOf(settings).getNextStartedActivity());
        click(((ViewPager) guide.findViewById(R.id.viewpager)).getChildAt(0));
        assertTrue(guide.isFinishing());
        assertEquals(null, started(guide));
    }

    @Test
    public void theMainScreenHasFourTabsAsksForLoginOnTheWishTabAndExitsOnASecondBack() {
        MainActivity main = open(MainActivity.class);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(4, tabs.getTabWidget().getTabCount());
        // The third tab needs a login: with no user set, tapping it starts LoginActivity.
        click(tabs.getTabWidget().getChildAt(2));
        assertEquals(LoginActivity.class.getName(), started(main));

        // The first back press returns to tab 0 instead of exiting. Only the second shows the
        // press-again toast, and the third finishes the activity.
        main.onBackPressed();
        assertEquals(0, tabs.getCurrentTab());
        main.onBackPressed();
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aForcedNewerVersionAsksToUpdateAndDecliningCloses() {
        MainActivity main = open(MainActivity.class);
        // The stub server's version answer makes MainActivity show an update dialog on open; its
        // message is checked, and its negative button must finish the activity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1. 首页专题改版\n2. 修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theChosenEnvironmentDecidesTheBaseUrl() {
        ChoseActivity chose = open(ChoseActivity.class);
        click(chose, R.id.tv_test);
        assertEquals(ServiceType.test, JApplication.getInstance().getServiceType());
        // After the test environment is chosen, ApiUrls.getUrl joins the test base URL with the
        // method name, as the expected string shows.
        assertEquals("http://127.0.0.1:18080/test/api/getVersionInfo", ApiUrls.getUrl("getVersionInfo"));
        assertEquals(MainActivity.class.getName(), started(chose));
    }
}
