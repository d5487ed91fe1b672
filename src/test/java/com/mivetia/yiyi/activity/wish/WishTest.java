/*
 * Exercises the wish-list screens, with user 101 logged in before each test. It covers the wish
 * tab of MainActivity, creating a list, the timeline and image pager, the timeline fragment, the
 * page editor, adding a product image to a list, and an image's likes and comments. Flows that
 * cross screens take the Intent a screen started and open the next activity with it through
 * TestSupport.open. Asynchronous results are awaited with TestSupport.idleUntil or settle.
 * JApplication.isAddedToWishList is checked by image URL after images are added or deleted.
 */
package com.mivetia.yiyi.activity.wish;

import static com.mivetia.yiyi.TestSupport.click;
import static com.mivetia.yiyi.TestSupport.open;
import static com.mivetia.yiyi.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import com.alibaba.fastjson.JSON;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.TestActivity;
import com.mivetia.yiyi.TestSupport;
import com.mivetia.yiyi.activity.MainActivity;
import com.mivetia.yiyi.activity.home.design.DesignDetailsActivity;
import com.mivetia.yiyi.model.WishData;
import com.mivetia.yiyi.model.WishImageInfo;
import com.mivetia.yiyi.model.WishItemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WishTest {
    @Before
    public void setUp() {
        TestSupport.startStandIn();
        // Because every test runs logged in, the wish tab hides its ll_login view.
        TestSupport.logIn("101", false);
    }

    /**
     * Clicks the third tab (index 2) and returns the view of the fragment tagged "wish" that it
     * shows.
     */
    private static View wishTab(MainActivity main) {
        click(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2));
        return main.getSupportFragmentManager().findFragmentByTag("wish").getView();
    }

    @Test
    public void theWishTabListsTheUsersListsSwitchesModesAndDeletesBySwipeMenu() {
        MainActivity main = open(MainActivity.class);
        View tab = wishTab(main);
        GridView grid = (GridView) tab.findViewById(R.id.grid_wish);
        // The add cell comes first.
        assertEquals(3, grid.getCount());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_login).getVisibility());

        // The fragment's options handler is called directly with the list-mode menu id, which
        // makes list_wish visible.
        main.getSupportFragmentManager().findFragmentByTag("wish").onOptionsItemSelected(new RoboMenuItem(R.id.action_wish_list));
        ListView list = (ListView) tab.findViewById(R.id.list_wish);
        assertEquals(View.VISIBLE, list.getVisibility());
        String added = "http://127.0.0.1:18080/img/product-301-1.png";
        // Before the deletion, product 301's first image is marked as added.
        assertTrue(JApplication.getInstance().isAddedToWishList(added));
        // A swipe from the middle of the first list's row opens its menu: its delete item.
        TestSupport.swipeLeft(list, 0);
        // The row's first child holds the revealed menu, whose first child is the delete item;
        // this chain depends on the row's layout.
        click(((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0));
        // The grid's 3 cells were the add cell and 2 lists, so the list mode goes from 2 rows to
        // 1.
        assertEquals(1, list.getCount());
        // Its images are no longer marked as added.
        TestSupport.idleUntil(() -> !JApplication.getInstance().isAddedToWishList(added));
    }

    @Test
    public void aNewListNeedsATitleAndThenShowsInTheTab() {
        EditWishActivity edit = open(EditWishActivity.class);
        click(edit, R.id.btn_wish_insert);
        // The title is checked first: a click with both fields empty reports only the missing
        // title.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.txt_wish_name)).setText("书房");
        click(edit, R.id.btn_wish_insert);
        // With a title but no description, the second message appears.
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_wish_desc)).setText("安静的角落");
        click(edit, R.id.btn_wish_insert);
        // With both fields filled, the screen finishes.
        assertTrue(edit.isFinishing());

        MainActivity main = open(MainActivity.class);
        // The grid grows from 3 to 4: the add cell, the 2 earlier lists and the new one.
        assertEquals(4, ((GridView) wishTab(main).findViewById(R.id.grid_wish)).getCount());
    }

    @Test
    public void thePagerDeletesAnImageAndTheCountDrops() {
        // Only wishListId is set; the timeline screen receives the object as its "data" extra.
        WishData list = new WishData();
        list.wishListId = "wl1";
        WishTimeLineActivity timeLine = open(WishTimeLineActivity.class, new Intent().putExtra("data", list));
        // The pull-to-refresh wrapper holds the real GridView, which getRefreshableView returns.
        GridView grid = (GridView) ((com.mivetia.yiyi.view.refresh.PullToRefreshGridView)
                timeLine.findViewById(R.id.grid_wish_time_line)).getRefreshableView();
        // Cell 0 opens the photo menu (see photoMenuItem), so these 3 cells are that cell and 2
        // images.
        assertEquals(3, grid.getCount());

        // Position 1 is the first image; its click starts WishImagePagerActivity.
        grid.performItemClick(null, 1, 1);
        Intent pagerIntent = shadowOf(timeLine).getNextStartedActivity();
        WishImagePagerActivity pager = open(WishImagePagerActivity.class, pagerIntent);
        // The pager holds the 2 images of the grid.
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());
        pager.onMenuItemClick(new RoboMenuItem(R.id.action_wish_delete));
        // Settling lets the confirmation dialog appear before its positive button is taken.
        settle();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling again lets the deletion complete before the page count is read.
        settle();
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());
    }

    /**
     * Native graphics mode makes Robolectric decode and draw real bitmaps for the photo taken in
     * this test.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoFromTheCameraIsUploadedIntoTheListAndTheGalleryOpens() {
        WishData list = new WishData();
        list.wishListId = "wl1";
        WishTimeLineActivity timeLine = open(WishTimeLineActivity.class, new Intent().putExtra("data", list));
        GridView grid = (GridView) ((com.mivetia.yiyi.view.refresh.PullToRefreshGridView)
                timeLine.findViewById(R.id.grid_wish_time_line)).getRefreshableView();
        // The photo menu's second item hands the pick to the device's gallery, its first to the camera.
        photoMenuItem(grid, 1);
        // The gallery choice starts an ACTION_PICK for a result.
        assertEquals(Intent.ACTION_PICK, shadowOf(timeLine).getNextStartedActivityForResult().intent.getAction());
        photoMenuItem(grid, 0);
        // TestSupport.answerCamera hands the photo back to the camera request; its upload adds a
        // cell, so the count goes from 3 to 4.
        TestSupport.answerCamera(timeLine);
        TestSupport.idleUntil(() -> grid.getCount() == 4);
    }

    /**
     * Clicking cell 0 opens a dialog whose list holds the photo choices; item selects which one.
     */
    private static void photoMenuItem(GridView grid, int item) {
        grid.performItemClick(null, 0, 0);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getListView().performItemClick(null, item, item);
    }

    @Test
    public void theTimelineFragmentListsAllTheUsersImagesByDayAndARefreshReplacesThem() {
        // Nothing in the app hosts it: a bare screen of the app's base class does.
        com.mivetia.yiyi.BaseActivity host = org.robolectric.Robolectric
                .buildActivity(com.mivetia.yiyi.BaseActivity.class).setup().get();
        WishTimeLineFragment timeline = new WishTimeLineFragment();
        // The fragment is added with commitNow, so it is attached before the next transaction
        // runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, timeline).commitNow();
        // Its view made again, as on a return from the back stack, the fragment itself kept.
        host.getSupportFragmentManager().beginTransaction().detach(timeline).commitNow();
        // Detaching and attaching again rebuilds the fragment's view, so the list is looked up
        // only after the attach.
        host.getSupportFragmentManager().beginTransaction().attach(timeline).commitNow();
        ListView list = (ListView) host.findViewById(android.R.id.list);
        // The timeline loads asynchronously; it waits for more than one day entry.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        settle();
        int days = list.getAdapter().getCount();
        // Posts event code 302 on the default EventBus, which the test name treats as a refresh of
        // the timeline.
        de.greenrobot.event.EventBus.getDefault().post(new com.mivetia.yiyi.utils.event.EventMessage(302, null));
        settle();
        // The same number of day entries after the refresh shows that the entries were replaced,
        // not appended.
        assertEquals(days, list.getAdapter().getCount());
    }

    @Test
    public void thePageEditorReturnsTheDescriptionAndTheShareFlag() {
        // The editor is opened with a description and shareable set to false.
        ImagePageEditerActivity editor = open(ImagePageEditerActivity.class,
                new Intent().putExtra("desc", "窗边").putExtra("shareable", false));
        assertEquals("窗边", ((EditText) editor.findViewById(R.id.input_for_list)).getText().toString());
        ((EditText) editor.findViewById(R.id.input_for_list)).setText("窗边的绿植");
        ((android.widget.CheckBox) editor.findViewById(R.id.cbx_wish_auth)).setChecked(true);
        // The commit sets the result Intent with the edited text and the checkbox state.
        click(editor, R.id.btn_commit);
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals("窗边的绿植", result.getStringExtra("desc"));
        assertTrue(result.getBooleanExtra("shareable", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProductImageAddedToAListShowsAsAddedAndKeepsItsDesigner() {
        // Native graphics keep real pixels, which the avatar colour comparison at the end needs.
        DesignDetailsActivity product = open(DesignDetailsActivity.class, new Intent().putExtra("productId", "301"));
        ViewPager images = (ViewPager) product.findViewById(R.id.pager);
        // Page index 1 is the product's second image, the one whose URL is checked as added below.
        images.setCurrentItem(1);
        settle();
        click(images.getChildAt(1).findViewById(R.id.collect));
        AddToWishListActivity add = open(AddToWishListActivity.class, shadowOf(product).getNextStartedActivity());
        ListView lists = (ListView) add.findViewById(android.R.id.list);
        // The user has 2 lists; the second (position 1) receives the image.
        assertEquals(2, lists.getCount());
        lists.performItemClick(null, 1, 1);
        settle();
        assertTrue(JApplication.getInstance().isAddedToWishList("http://127.0.0.1:18080/img/product-301-2.png"));

        // The list opened, then the image: both screens show the product's designer.
        WishData list = new WishData();
        // The id of the chosen list is read from the adapter item, so the timeline opens that same
        // list.
        list.wishListId = ((WishItemInfo) lists.getAdapter().getItem(1)).wishlistId;
        WishTimeLineActivity timeLine = open(WishTimeLineActivity.class, new Intent().putExtra("data", list));
        ((com.mivetia.yiyi.view.refresh.PullToRefreshGridView) timeLine.findViewById(R.id.grid_wish_time_line))
                .getRefreshableView().performItemClick(null, 1, 1);
        Intent pagerIntent = shadowOf(timeLine).getNextStartedActivity();
        WishImagePagerActivity pager = open(WishImagePagerActivity.class, pagerIntent);
        // The pager shows the designer's nickname after a fixed prefix.
        assertEquals("来自 @设计师阿木", TestSupport.text(pager, R.id.txt_user_nickname));
        // The pager Intent carries its images as a serializable List under "list"; the first one
        // is opened directly in ImageDetailActivity.
        WishImageInfo item = ((List<WishImageInfo>) pagerIntent.getSerializableExtra("list")).get(0);
        ImageDetailActivity detail = open(ImageDetailActivity.class, new Intent().putExtra("item", item));
        assertEquals("设计师阿木", TestSupport.text(detail, R.id.txt_image_nickname));
        ImageView designer = (ImageView) product.findViewById(R.id.img_designer_avatar);
        ImageView owner = (ImageView) detail.findViewById(R.id.img_user_avatar);
        // Both avatars load asynchronously; the wait lasts until both have a drawable.
        TestSupport.idleUntil(() -> designer.getDrawable() != null && owner.getDrawable() != null);
        // The same top-left pixel on both shows that the designer's avatar and the image owner's
        // avatar were loaded from the same picture.
        assertEquals(colour(designer), colour(owner));
    }

    /**
     * Reads pixel (0,0) of the ImageView's bitmap, so the drawable must be a BitmapDrawable.
     */
    private static int colour(ImageView image) {
        return ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void anImageTakesLikesAndComments() {
        // A minimal item is parsed with fastjson, with only itemId and imageUrl set.
        WishImageInfo item = JSON.parseObject("{\"itemId\":\"1\",\"imageUrl\":\"http://127.0.0.1:18080/img/product-301-1.png\"}", WishImageInfo.class);
        ImageDetailActivity detail = open(ImageDetailActivity.class, new Intent().putExtra("item", item));
        ViewGroup comments = (ViewGroup) detail.findViewById(R.id.layout_comment_area);
        int before = comments.getChildCount();
        ((EditText) detail.findViewById(R.id.edit_comment)).setText("真好看");
        click(detail, R.id.btn_send_comment);
        // Sending a comment adds exactly one view to the comment area.
        assertEquals(before + 1, comments.getChildCount());

        RecyclerView likes = (RecyclerView) detail.findViewById(R.id.rv_up_area);
        // The image starts with 1 like, and the user's own like raises it to 2.
        assertEquals(1, likes.getAdapter().getItemCount());
        View menu = likeMenu(detail, "赞");
        click(menu.findViewById(R.id.list_item_like));
        assertEquals(2, likes.getAdapter().getItemCount());
        // The stand-in stored the like: the image opened again shows it, and the menu takes it back.
        detail = open(ImageDetailActivity.class, new Intent().putExtra("item", item));
        likes = (RecyclerView) detail.findViewById(R.id.rv_up_area);
        // Opened again, the image still shows 2 likes, so the like was stored rather than only
        // drawn.
        assertEquals(2, likes.getAdapter().getItemCount());
        click(likeMenu(detail, "取消").findViewById(R.id.list_item_like));
        // Cancelling from the menu brings the count back to 1.
        assertEquals(1, likes.getAdapter().getItemCount());
    }

    /** The detail's menu, opened from its button: its like item reads the given text. */
    private static View likeMenu(ImageDetailActivity detail, String likeText) {
        click(detail, R.id.btn_menu_show);
        // The menu is the app's most recently shown popup window.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The like item's text is checked before any click, so each call also asserts whether the
        // image is liked.
        assertEquals(likeText, ((android.widget.TextView) menu.findViewById(R.id.txt_dis_like)).getText().toString());
        return menu;
    }

    @Test
    public void anotherUsersSharedListsAreShownAndTestActivityOpensTheDetail() {
        UserWishListActivity others = open(UserWishListActivity.class, new Intent().putExtra("userId", "102"));
        // User 102 has one shared list in the grid.
        assertEquals(1, ((GridView) others.findViewById(R.id.grid_wish)).getCount());

        TestActivity test = open(TestActivity.class);
        // Opening TestActivity starts ImageDetailActivity, and that Intent is used to open the
        // detail.
        ImageDetailActivity detail = open(ImageDetailActivity.class, shadowOf(test).getNextStartedActivity());
        // The sample item's comment from the stand-in.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.layout_comment_area)).getChildCount());
    }
}
