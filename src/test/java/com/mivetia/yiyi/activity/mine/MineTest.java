/*
 * Robolectric tests that drive the "mine" screens through their views: settings, about, password
 * change, feedback, profile and the address book. They check toasts, started intents, files and
 * the user held by JApplication. Every test starts from setUp; the screens are opened with
 * TestSupport.open and tapped with click. Work that finishes later is waited out with settle or
 * idleUntil before anything is asserted. Tests that need the region pickers first fill ProvinceDao
 * through loadRegions, and pick then walks one picker screen at a time.
 */
package com.mivetia.yiyi.activity.mine;

import static com.mivetia.yiyi.TestSupport.click;
import static com.mivetia.yiyi.TestSupport.open;
import static com.mivetia.yiyi.TestSupport.started;
import static com.mivetia.yiyi.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.TestSupport;
import com.mivetia.yiyi.activity.MainActivity;
import com.mivetia.yiyi.activity.mine.personal.AddrListActivity;
import com.mivetia.yiyi.activity.mine.personal.CityActivity;
import com.mivetia.yiyi.activity.mine.personal.CountyActivity;
import com.mivetia.yiyi.activity.mine.personal.IncreaseAddrActivity;
import com.mivetia.yiyi.activity.mine.personal.PersonalActivity;
import com.mivetia.yiyi.activity.mine.personal.ProvinceActivity;
import com.mivetia.yiyi.activity.mine.personal.SetAddrActivity;
import com.mivetia.yiyi.activity.mine.personal.UpdateNickActivity;
import com.mivetia.yiyi.activity.mine.settings.FeedBackActivity;
import com.mivetia.yiyi.activity.mine.settings.SettingsActivity;
import com.mivetia.yiyi.activity.mine.settings.UpdatePassActivity;
import com.mivetia.yiyi.db.dao.ProvinceDao;
import com.mivetia.yiyi.services.GetProvinceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Runs before each test, in this order: TestSupport.startStandIn, then user "101" logged in.
     * The logout and password tests only mean something because the user starts logged in.
     */
    @Before
    public void setUp() {
        TestSupport.startStandIn();
        TestSupport.logIn("101", false);
    }

    /**
     * Starts GetProvinceService by hand with flags 0 and start id 0, because no screen starts it
     * in these tests. It then polls until ProvinceDao holds rows, so a picker opened afterwards
     * finds a list to tap.
     */
    private static void loadRegions() {
        Robolectric.buildService(GetProvinceService.class).create().startCommand(0, 0);
        TestSupport.idleUntil(() -> !ProvinceDao.getInstance(RuntimeEnvironment.getApplication()).isEmpty());
    }

    /** A picker step as the user sees it: its list, one row tapped. */
    private static void pick(Class<? extends android.app.Activity> step, Intent intent, int row) {
        // The row is tapped through its laid-out child view, so row must be on screen; getChildAt
        // returns null past the visible rows. settle lets the choice reach the screen that opened
        // the picker before the next step runs.
        android.app.Activity activity = open(step, intent);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(row), row, row);
        TestSupport.settle();
    }

    @Test
    public void theMineTabShowsTheUserAndOpensSettings() {
        // Tapping the fourth tab creates the fragment tagged "mine", whose view is then read for
        // the nickname and the settings row.
        MainActivity main = open(MainActivity.class);
        click(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(3));
        View tab = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        assertEquals("小艺", ((android.widget.TextView) tab.findViewById(R.id.txt_user_nickname)).getText().toString());
        click(tab.findViewById(R.id.ll_settings));
        assertEquals(SettingsActivity.class.getName(), started(main));
    }

    @Test
    public void loggingOutClearsTheUser() {
        // Events collects the codes posted while it is active; stop ends the collecting once the
        // assertions have run.
        TestSupport.Events events = new TestSupport.Events();
        click(open(SettingsActivity.class), R.id.lyLoginOut);
        assertFalse(JApplication.getInstance().isLogin());
        assertTrue(events.codes.contains(104));
        events.stop();
    }

    @Test
    public void aNewerVersionFoundInSettingsIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The positive button of the version dialog starts the download. The test waits until
        // settings finishes, then reads the install intent it left behind: the APK MIME type, and
        // a file whose bytes must equal the served text.
        SettingsActivity settings = open(SettingsActivity.class);
        click(settings, R.id.tvCheckVersion);
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        TestSupport.idleUntil(settings::isFinishing);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package as served, not compressed bytes.
        assertEquals("stand-in package download/yiyi-1.1.apk", new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get(install.getData().getPath())), java.nio.charset.StandardCharsets.UTF_8));
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsItsSize() throws Exception {
        // Writes 2048 zero bytes into the cache dir before settings opens, so the size read on
        // open is 2048 / 1024 = 2.00KB. After the clear, the test polls until the label reads
        // "0KB".
        java.nio.file.Files.write(new java.io.File(com.mivetia.yiyi.utils.CacheManager.getInstance().getCacheDir(), "old.jpg").toPath(),
                new byte[2048]);
        SettingsActivity settings = open(SettingsActivity.class);
        assertEquals("2.00KB", text(settings, R.id.tvCacheSize));
        click(settings, R.id.lyClearCache);
        TestSupport.idleUntil(() -> "0KB".equals(text(settings, R.id.tvCacheSize)));
    }

    @Test
    public void encouragementOpensTheAppsStorePage() {
        SettingsActivity settings = open(SettingsActivity.class);
        click(settings, R.id.tvEncourage);
        assertEquals("market://details?id=com.mivetia.yiyi", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutCopiesTheContactsAndDials() {
        // The QQ row copies "800000000" to the system clipboard and confirms with a toast. The
        // phone row starts an ACTION_DIAL intent instead of calling directly.
        com.mivetia.yiyi.activity.mine.settings.AboutActivity about = open(com.mivetia.yiyi.activity.mine.settings.AboutActivity.class);
        click(about, R.id.lyQQ);
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) about.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("800000000", clipboard.getText().toString());
        click(about, R.id.lyPhone);
        assertEquals(Intent.ACTION_DIAL, shadowOf(about).getNextStartedActivity().getAction());
    }

    @Test
    public void aPasswordChangeRefusesAMismatchThenLogsOut() {
        // New passwords "abc123" and "abc124" differ, so the first tap only toasts. Once both
        // match, the screen finishes and the user is logged out.
        UpdatePassActivity pass = open(UpdatePassActivity.class);
        ((EditText) pass.findViewById(R.id.edoldPass)).setText("123456");
        ((EditText) pass.findViewById(R.id.edNewPass)).setText("abc123");
        ((EditText) pass.findViewById(R.id.edNewPass2)).setText("abc124");
        click(pass, R.id.nextBtn);
        assertEquals("2次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) pass.findViewById(R.id.edNewPass2)).setText("abc123");
        click(pass, R.id.nextBtn);
        assertTrue(pass.isFinishing());
        assertFalse(JApplication.getInstance().isLogin());
    }

    @Test
    public void feedbackNeedsContentAndAValidContact() {
        // Three taps, three checks in order: empty content is refused first, then the contact
        // "abc" is refused, then an 11-digit phone is accepted.
        FeedBackActivity feedback = open(FeedBackActivity.class);
        click(feedback, R.id.nextBtn);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edContent)).setText("希望多一些北欧风格");
        ((EditText) feedback.findViewById(R.id.edContact)).setText("abc");
        click(feedback, R.id.nextBtn);
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edContact)).setText("13800001111");
        click(feedback, R.id.nextBtn);
        assertEquals("反馈成功，感谢您的意见", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewNicknameShowsOnTheProfile() {
        // The intent PersonalActivity started is handed to UpdateNickActivity as is. After the
        // save, both the profile label and JApplication's user carry the new name, so the two
        // screens share the change without a result being passed by the test.
        PersonalActivity personal = open(PersonalActivity.class);
        click(personal, R.id.lyUpNick);
        Intent edit = shadowOf(personal).getNextStartedActivity();
        UpdateNickActivity nick = open(UpdateNickActivity.class, edit);
        ((EditText) nick.findViewById(R.id.edit_value)).setText("");
        click(nick, R.id.nextBtn);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.edit_value)).setText("小艺同学");
        click(nick, R.id.nextBtn);
        assertEquals("小艺同学", text(personal, R.id.tvNickName));
        assertEquals("小艺同学", JApplication.getInstance().getUserData().getNickname());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCroppedCameraPhotoBecomesTheAvatar() {
        // NATIVE graphics mode gives the camera and crop steps real bitmaps. Item 0 of the avatar
        // dialog leads to the camera. The test waits until the upload sets an avatar URL and then
        // checks its prefix.
        PersonalActivity personal = open(PersonalActivity.class);
        click(personal, R.id.lyUpHead);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        TestSupport.answerCamera(personal);
        // The crop screen writes its square where it was asked to, the same way.
        TestSupport.answerCamera(personal);
        TestSupport.idleUntil(() -> JApplication.getInstance().getUserData().getAvatarUrl() != null);
        assertTrue(JApplication.getInstance().getUserData().getAvatarUrl().startsWith("http://127.0.0.1:18080/"));
    }

    @Test
    public void anAddressIsAddedThroughTheRegionPickersThenEditedAndDeleted() {
        // The regions must be loaded before any picker opens, since the pickers read ProvinceDao.
        loadRegions();
        AddrListActivity addresses = open(AddrListActivity.class);
        ListView list = (ListView) addresses.findViewById(R.id.listview);
        // One seeded address and the footer.
        assertEquals(2, list.getCount());

        // isUpdate 0 opens the form for a new address, and saving without a region is refused with
        // a toast.
        IncreaseAddrActivity add = open(IncreaseAddrActivity.class, new Intent().putExtra("isUpdate", 0));
        click(add, R.id.nextBtn);
        assertEquals("请设置地址", ShadowToast.getTextOfLatestToast());
        SetAddrActivity region = open(SetAddrActivity.class);
        click(region, R.id.ly_region);
        assertEquals(ProvinceActivity.class.getName(), started(region));
        // Row 1 of the provinces, row 0 of the cities under 310000 and row 1 of the counties under
        // 310100 join into the region label asserted below.
        pick(ProvinceActivity.class, new Intent().putExtra("tag", 2), 1);
        pick(CityActivity.class, new Intent().putExtra("tag", 2).putExtra("code", "310000"), 0);
        pick(CountyActivity.class, new Intent().putExtra("tag", 2).putExtra("code", "310100"), 1);
        assertEquals("上海市上海市徐汇区", text(region, R.id.tv_region));
        ((EditText) region.findViewById(R.id.et_street)).setText("漕溪北路 88 号");
        click(region, R.id.nextBtn);
        ((EditText) add.findViewById(R.id.edAddrName)).setText("林夕");
        ((EditText) add.findViewById(R.id.edAddrPhone)).setText("13900002222");
        click(add, R.id.nextBtn);
        // The new address sits at position 1, between the seeded one and the footer, which is why
        // the edit and delete below use row 1.
        assertEquals(3, list.getCount());

        View row = list.getChildAt(1);
        click(row.findViewById(R.id.tvUpdateAddr));
        IncreaseAddrActivity edit = open(IncreaseAddrActivity.class, shadowOf(addresses).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.edAddrName)).setText("林夕夕");
        click(edit, R.id.nextBtn);
        // The row is rebuilt from the adapter, because the child view taken before the edit is not
        // updated with the new name.
        row = list.getAdapter().getView(1, null, list);
        assertTrue(((android.widget.TextView) row.findViewById(R.id.tvAddrName)).getText().toString().contains("林夕夕"));
        assertTrue(((android.widget.TextView) row.findViewById(R.id.tvAddrDetails)).getText().toString().contains("漕溪北路 88 号"));

        // A swipe from the middle of the row opens its menu: its delete item.
        TestSupport.swipeLeft(list, 1);
        click(((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getChildAt(0));
        assertEquals(2, list.getCount());
    }

    @Test
    public void theRegionsLoadOnceIntoTheTable() {
        // The top level and the children of 330100 each hold 2 rows. Running the service a second
        // time leaves the top level at 2, so a repeated load adds no duplicates.
        loadRegions();
        ProvinceDao dao = ProvinceDao.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(2, dao.queryChildren(null).size());
        assertEquals(2, dao.queryChildren("330100").size());
        Robolectric.buildService(GetProvinceService.class).create().startCommand(0, 0);
        TestSupport.settle();
        assertEquals(2, dao.queryChildren(null).size());
    }

    @Test
    public void choosingAnAddressHandsItOnAndTheFooterChoosesNothing() {
        TestSupport.Events events = new TestSupport.Events();
        // isupdateAddr true turns the list into a chooser. Position 1 is the footer: tapping it
        // leaves the screen open. Position 0 posts event 113 and finishes the screen.
        AddrListActivity addresses = open(AddrListActivity.class, new Intent().putExtra("isupdateAddr", true));
        ListView list = (ListView) addresses.findViewById(R.id.listview);
        // The footer, past the one seeded address.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertFalse(addresses.isFinishing());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(events.codes.contains(113));
        assertTrue(addresses.isFinishing());
        events.stop();
    }
}
