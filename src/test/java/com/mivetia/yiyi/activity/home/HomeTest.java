/*
 * Covers the home tab and the screens it leads to under Robolectric: the topic list and focus
 * pager with paging, the header tiles and more menu, search, a theme's cases and products with its
 * like and customise form, a case's detail modes, and the specials history with its web page.
 * Counts and texts come from the stub server's seed data, reset before each test by
 * TestSupport.startStandIn. Lists are measured with rows, so counts name data items only.
 */
package com.mivetia.yiyi.activity.home;

import static com.mivetia.yiyi.TestSupport.click;
import static com.mivetia.yiyi.TestSupport.open;
import static com.mivetia.yiyi.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.webkit.WebView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.TestSupport;
import com.mivetia.yiyi.activity.MainActivity;
import com.mivetia.yiyi.activity.home.special.SpecialActivity;
import com.mivetia.yiyi.activity.home.special.SpecialHistoryListActivity;
import com.mivetia.yiyi.activity.home.theme.CaseDesignEditActivity;
import com.mivetia.yiyi.activity.home.theme.ThemeActivity;
import com.mivetia.yiyi.activity.home.theme.ThemeCaseDetailModeChangeActivity;
import com.mivetia.yiyi.view.refresh.LoadListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        TestSupport.startStandIn();
    }

    /** Rows of a list, header and footer views left out. */
    private static int rows(ListView list) {
        // A ListView's getCount includes its header and footer views; subtracting both leaves the
        // data rows, so 7 with one header and one footer gives 5.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void theHomeTabLoadsTopicsAndFocusImagesAndPages() {
        MainActivity main = open(MainActivity.class);
        LoadListView list = (LoadListView) main.findViewById(android.R.id.list);
        ViewPager focus = (ViewPager) main.findViewById(R.id.focusViewPager);
        assertEquals(5, rows(list));
        assertEquals(2, focus.getAdapter().getCount());

        // Clicking the footer loads the next page and appends it to the first: 5 rows become 6.
        click(list.getFooter());
        assertEquals(6, rows(list));
    }

    /** A finger drawing the list's end up by 200 pixels, then letting go. */
    private static void pullUp(ListView list) {
        // Every event shares the start time t. Each of the five moves lifts the finger 40 pixels,
        // so the last move and the UP both sit 200 pixels above a start that is 10 pixels from the
        // list's bottom edge.
        long t = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    @Test
    public void aSecondPullWhileThePageLoadsLoadsItOnce() {
        MainActivity main = open(MainActivity.class);
        LoadListView list = (LoadListView) main.findViewById(android.R.id.list);
        // Selecting the last item first puts the list at its end, so the pull-ups below act there.
        list.setSelection(list.getCount() - 1);
        settle();
        pullUp(list);
        // The second pull comes before settle lets the first answer arrive, yet only one page is
        // appended: 6 rows, not 7.
        pullUp(list);
        settle();
        assertEquals(6, rows(list));
    }

    @Test
    public void theHeaderTilesAndTheMoreMenuOpenTheirLists() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.layout_hot99);
        assertEquals(com.mivetia.yiyi.activity.select.HotSaleListActivity.class.getName(), TestSupport.started(main));
        // Takes the hot-sale intent off the queue, so the next call to started reports the
        // following screen.
        shadowOf(main).getNextStartedActivity();
        click(main, R.id.iv_more_menu);
        // The more menu is a PopupWindow; the application shadow hands back the latest one, whose
        // content view holds the menu entries.
        android.widget.PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.special));
        assertEquals(SpecialHistoryListActivity.class.getName(), TestSupport.started(main));
        click(main, R.id.layout_recommend);
        // The recommend tile starts nothing and only shows a toast saying the feature is not open
        // yet.
        assertEquals("此功能尚未开放", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFindsTopicsAndProductsByKeywordAndAnEmptyKeywordSendsNothing() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.lySearch);
        DialogFragment search = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        View dialog = search.getView();
        ListView results = (ListView) dialog.findViewById(android.R.id.list);

        // An empty keyword leaves the results at 0. With a keyword set, the seed data gives 2
        // results, and the first opens ThemeActivity.
        click(dialog.findViewById(R.id.tv_search));
        assertEquals(0, results.getCount());

        ((EditText) dialog.findViewById(R.id.et_keyword)).setText("北欧");
        click(dialog.findViewById(R.id.tv_search));
        assertEquals(2, results.getCount());
        results.performItemClick(null, 0, 0);
        assertEquals(ThemeActivity.class.getName(), TestSupport.started(main));
    }

    private ThemeActivity theme() {
        // Theme 1 of the seed data; the tests below address its rows as header, section, two
        // cases, section, two products.
        return open(ThemeActivity.class, new Intent().putExtra("themeId", "1"));
    }

    @Test
    public void aThemeShowsItsCasesAndProductsAndALikeCountsOnce() {
        ThemeActivity theme = theme();
        ListAdapter adapter = ((ListView) theme.findViewById(android.R.id.list)).getAdapter();
        // A section, two cases, a second section and two products, below the header.
        assertEquals(6, adapter.getCount() - 2);
        assertEquals("北欧风的家", TestSupport.text(theme, R.id.tv_theme_title));

        // The like control's text is the count. The first click raises it to 2, and a second click
        // leaves it at 2, so one user's like counts once.
        click(theme, R.id.text);
        assertEquals("2", TestSupport.text(theme, R.id.text));
        click(theme, R.id.text);
        assertEquals("2", TestSupport.text(theme, R.id.text));
    }

    @Test
    public void aCaseWhoseOnlyImageIsEmptyShowsItsCoverAtEveryBind() {
        ThemeActivity theme = open(ThemeActivity.class, new Intent().putExtra("themeId", "3"));
        ListView list = (ListView) theme.findViewById(android.R.id.list);
        // The case row below the header and the section, bound again as a scrolled list does.
        for (int bind = 0; bind < 2; bind++) {
            // getView with a null convertView inflates a fresh row on each pass. Position 2 is the
            // case row after the header and the section, and both passes must show the cover and
            // hide the scroll view.
            View row = list.getAdapter().getView(2, null, list);
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_show_first).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.scrollView).getVisibility());
        }
    }

    @Test
    public void theCustomiseFormRefusesAnEmptyPhoneAndSendsAGoodOne() {
        // User 101 is logged in with a fresh token before the form is used.
        TestSupport.logIn("101", false);
        ThemeActivity theme = theme();
        ListView list = (ListView) theme.findViewById(android.R.id.list);
        // The first product row: header, section, two cases, section.
        View productRow = list.getAdapter().getView(5, null, list);
        click(productRow.findViewById(R.id.tv_good_design));
        assertEquals(View.VISIBLE, theme.findViewById(R.id.layout_pop).getVisibility());

        ((EditText) theme.findViewById(R.id.et_customer_name)).setText("小艺");
        ((EditText) theme.findViewById(R.id.et_customer_idea)).setText("想要同款");
        // The first commit has a name and an idea but no phone, and must be refused with the
        // empty-phone toast.
        click(theme, R.id.commit);
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) theme.findViewById(R.id.et_customer_phone)).setText("13800000001");
        click(theme, R.id.commit);
        // With a phone set, the commit goes through: the success layout shows and the form panel
        // hides.
        assertEquals(View.VISIBLE, theme.findViewById(R.id.layout_commit_success).getVisibility());
        assertEquals(View.GONE, theme.findViewById(R.id.layout_pop).getVisibility());
    }

    @Test
    public void aCaseShowsItsImagesInThePagerAndTheList() {
        ThemeCaseDetailModeChangeActivity detail = open(ThemeCaseDetailModeChangeActivity.class,
                new Intent().putExtra("caseId", "401").putExtra("tag", "case"));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("湖边的北欧小屋", TestSupport.text(detail, R.id.case_title));
        // Advancing the clock lets layout and posted work run before the pager's height is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(pager.isShown() && pager.getHeight() > 0);

        // The menu's mode switch hides the pager over the list, which shows its images.
        detail.onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.action_change_mode));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ListView list = ((com.mivetia.yiyi.view.refresh.PullToRefreshListView) detail.findViewById(R.id.refreshView)).getListView();
        assertFalse(pager.isShown());
        assertTrue(list.isShown() && list.getHeight() > 0 && list.getChildCount() > 1);

        // The question panel holds its call button, and closing it takes the button along.
        detail.onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.action_question));
        assertTrue(detail.findViewById(R.id.call_phone).isShown());
        click(detail, R.id.iv_close);
        assertFalse(detail.findViewById(R.id.call_phone).isShown());

        assertEquals("我要定制", TestSupport.text(detail, R.id.tv_want));
        click(detail, R.id.tv_want);
        // The edit screen is built from the intent the detail screen started, so it gets its
        // extras; its commit button must lie below the idea field.
        CaseDesignEditActivity edit = open(CaseDesignEditActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("提交", TestSupport.text(edit, R.id.commit));
        assertTrue(edit.findViewById(R.id.commit).getTop() > edit.findViewById(R.id.et_customer_idea).getTop());
    }

    @Test
    public void specialsPageRefreshReplacesAndARowOpensItsPage() {
        SpecialHistoryListActivity history = open(SpecialHistoryListActivity.class, new Intent().putExtra("tag", "theme"));
        LoadListView list = (LoadListView) history.findViewById(android.R.id.list);
        // The first page holds 10 rows and the footer adds 2. onRefresh reloads page one and
        // replaces the rows rather than adding to them, back to 10.
        assertEquals(10, rows(list));
        click(list.getFooter());
        assertEquals(12, rows(list));
        history.onRefresh();
        settle();
        assertEquals(10, rows(list));

        // The first row carries specialId 12, and SpecialActivity turns that id into the page URL
        // its WebView loads.
        list.performItemClick(null, 0, 0);
        Intent page = shadowOf(history).getNextStartedActivity();
        assertEquals("12", page.getStringExtra("specialId"));
        SpecialActivity special = open(SpecialActivity.class, page);
        assertEquals("http://127.0.0.1:18080/page/special-12.html",
                shadowOf((WebView) special.findViewById(R.id.web_special)).getLastLoadedUrl());
    }
}
