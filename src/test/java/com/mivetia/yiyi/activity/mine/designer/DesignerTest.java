/*
 * Robolectric tests of the designer screens: certification, the service station (name, district,
 * QR code, images), the add-service wizard with its sub-screens, and order handling. setUp only
 * calls TestSupport.startStandIn, and each test logs in for itself: as "101" for the certification
 * tests and as "102" for the rest. A sub-screen is either opened as a real activity from the
 * intent its parent started, or answered with receiveResult and a hand-built Intent, which skips
 * the sub-screen's UI. Region choices go through pickXihu, which loads the regions and then walks
 * three pickers with the caller's tag.
 */
package com.mivetia.yiyi.activity.mine.designer;

import static com.mivetia.yiyi.TestSupport.click;
import static com.mivetia.yiyi.TestSupport.open;
import static com.mivetia.yiyi.TestSupport.settle;
import static com.mivetia.yiyi.TestSupport.started;
import static com.mivetia.yiyi.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.TestSupport;
import com.mivetia.yiyi.activity.mine.designer.authentication.AuthDesignerActivity;
import com.mivetia.yiyi.activity.home.design.DesignDetailsActivity;
import com.mivetia.yiyi.activity.mine.designer.authentication.AuthDesignerNameActivity;
import com.mivetia.yiyi.activity.mine.designer.authentication.AuthDesignerTypeActivity;
import com.mivetia.yiyi.activity.mine.designer.authentication.DesignerServiceClauseWebActivity;
import com.mivetia.yiyi.activity.mine.designer.service.AddLabelsActivity;
import com.mivetia.yiyi.activity.mine.designer.service.AddServiceTitleActivity;
import com.mivetia.yiyi.activity.mine.designer.service.BaseDesignServiceActivity;
import com.mivetia.yiyi.activity.mine.designer.service.CustomServiceActivity;
import com.mivetia.yiyi.activity.mine.designer.service.CustomizeActivity;
import com.mivetia.yiyi.activity.mine.designer.service.DesignAddServiceActivity;
import com.mivetia.yiyi.activity.mine.designer.station.ServiceStationActivity;
import com.mivetia.yiyi.activity.mine.designer.station.ServiceStationImageEditActivity;
import com.mivetia.yiyi.activity.mine.designer.station.ServiceStationIntroductionImageActivity;
import com.mivetia.yiyi.activity.mine.designer.station.ServiceStationNameActivity;
import com.mivetia.yiyi.activity.mine.designer.station.ServiceStationQRCodeActivity;
import com.mivetia.yiyi.activity.mine.designorder.ServiceOrderDetailActivity;
import com.mivetia.yiyi.activity.mine.personal.CityActivity;
import com.mivetia.yiyi.activity.mine.personal.CountyActivity;
import com.mivetia.yiyi.activity.mine.personal.ProvinceActivity;
import com.mivetia.yiyi.db.dao.ProvinceDao;
import com.mivetia.yiyi.utils.CacheManager;
import com.mivetia.yiyi.model.ServiceCategory;
import com.mivetia.yiyi.services.GetProvinceService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DesignerTest {
    @Before
    public void setUp() {
        TestSupport.startStandIn();
    }

    /**
     * Unlike the address tests, this passes a null view, so the listener gets only the position
     * and the row need not be laid out.
     */
    private static void pick(Class<? extends Activity> step, Intent intent, int row) {
        ListView list = (ListView) open(step, intent).findViewById(R.id.listview);
        list.performItemClick(null, row, row);
        settle();
    }

    /** The regions loaded, then the pickers opened with the tag, as the user goes through them: 浙江省, 杭州市, 西湖区. */
    private static void pickXihu(int tag) {
        // The tag is passed to every picker and matches the one the calling screen sent: 4 from
        // certification, 3 from the station. Codes 330000 and 330100 name the parent of the city
        // and county lists; county row 1 yields district 330106, as the certification test checks.
        Robolectric.buildService(GetProvinceService.class).create().startCommand(0, 0);
        TestSupport.idleUntil(() -> !ProvinceDao.getInstance(RuntimeEnvironment.getApplication()).isEmpty());
        pick(ProvinceActivity.class, new Intent().putExtra("tag", tag), 0);
        pick(CityActivity.class, new Intent().putExtra("tag", tag).putExtra("code", "330000"), 0);
        pick(CountyActivity.class, new Intent().putExtra("tag", tag).putExtra("code", "330100"), 1);
    }

    @Test
    public void authLoadsRefusesASaveWithoutAPhoneAndTakesItsRegionFromThePickers() {
        TestSupport.logIn("101", false);
        // The designer name comes from the logged-in user's data, and a save with no phone is
        // refused before anything else is checked.
        AuthDesignerActivity auth = open(AuthDesignerActivity.class);
        assertEquals("小艺", text(auth, R.id.designer_name));
        click(auth, R.id.save);
        assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());

        click(auth, R.id.addr_layout);
        assertEquals(4, shadowOf(auth).getNextStartedActivity().getIntExtra("tag", 0));
        // The district reaches the certification screen and its designerData, text and code,
        // without any result Intent being handed over by the test.
        pickXihu(4);
        assertEquals("西湖区", text(auth, R.id.designer_addr));
        assertEquals("330106", auth.designerData.getDistrictCode());

        // A type typed on the types screen shows on the auth screen's type row.
        click(auth, R.id.type_layout);
        AuthDesignerTypeActivity types = open(AuthDesignerTypeActivity.class, shadowOf(auth).getNextStartedActivity());
        EditText type = (EditText) types.findViewById(R.id.edit_designer_label);
        type.setText("软装");
        // IME_ACTION_NEXT on the label field is what commits the typed type; no button is tapped.
        type.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("软装", text(auth, R.id.designer_type));

        // The service terms are a page that the stand-in serves.
        click(auth, R.id.clause);
        DesignerServiceClauseWebActivity terms = open(DesignerServiceClauseWebActivity.class, shadowOf(auth).getNextStartedActivity());
        assertEquals(terms.getString(R.string.clause_url_service_protocol),
                shadowOf((android.webkit.WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void anAuthFieldScreenRecreatedWithoutTheAuthScreenClosesAndLeavesItToReopen() {
        TestSupport.logIn("101", false);
        // An ActivityController is used so the certification screen can be destroyed after its two
        // field intents are captured. Each field screen is then set up with a non-null Bundle, as
        // on a restore, and must finish at once.
        org.robolectric.android.controller.ActivityController<AuthDesignerActivity> auth =
                Robolectric.buildActivity(AuthDesignerActivity.class).setup();
        settle();
        click(auth.get(), R.id.name_layout);
        Intent name = shadowOf(auth.get()).getNextStartedActivity();
        click(auth.get(), R.id.type_layout);
        Intent type = shadowOf(auth.get()).getNextStartedActivity();
        // The process was killed in the background: the auth screen is gone when the field screen comes back.
        auth.destroy();
        assertTrue(Robolectric.buildActivity(AuthDesignerNameActivity.class, name).setup(new android.os.Bundle()).get().isFinishing());
        assertTrue(Robolectric.buildActivity(AuthDesignerTypeActivity.class, type).setup(new android.os.Bundle()).get().isFinishing());
    }

    @Test
    public void aNewStationDistrictShowsOnTheServiceScreenAndLeavesTheUsersOwn() {
        // The changed user is stored back through setUserData before the service screen opens, so
        // the screens read the station name and district from it.
        com.mivetia.yiyi.model.UserData user = TestSupport.logIn("102", false);
        user.setSiteName("阿木设计站");
        user.setDistrictFullName("浙江省杭州市上城区");
        com.mivetia.yiyi.JApplication.getInstance().setUserData(user);
        DesignServiceActivity home = open(DesignServiceActivity.class);
        click(home, R.id.ll_designservice_station);
        ServiceStationActivity station = open(ServiceStationActivity.class, shadowOf(home).getNextStartedActivity());
        click(station, R.id.ly_station_area);
        assertEquals(3, shadowOf(station).getNextStartedActivity().getIntExtra("tag", 0));
        pickXihu(3);
        assertEquals("西湖区", text(station, R.id.txt_station_area));
        // The picked district shows on both the station and the service home, while the user's
        // full district stays as set above.
        assertEquals("西湖区", text(home, R.id.txt_designservice_desc));
        assertEquals("浙江省杭州市上城区", com.mivetia.yiyi.JApplication.getInstance().getUserData().getDistrictFullName());
    }

    @Test
    public void theBusinessSchoolRowOpensItsPage() {
        TestSupport.logIn("102", false);
        DesignServiceActivity home = open(DesignServiceActivity.class);
        click(home, R.id.ll_designservice_businessschool);
        com.mivetia.yiyi.activity.mine.login.ClauseActivity page = open(com.mivetia.yiyi.activity.mine.login.ClauseActivity.class,
                shadowOf(home).getNextStartedActivity());
        // startsWith rather than equals, since the loaded URL may carry more after the resource
        // string.
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl()
                .startsWith(page.getString(R.string.clause_url_business_school)));
    }

    @Test
    public void aNewStationNameShowsOnTheStation() {
        TestSupport.logIn("102", false);
        // The empty name is refused with a toast. The accepted name shows on the station and is
        // carried on to the QR screen opened afterwards.
        ServiceStationActivity station = open(ServiceStationActivity.class);
        assertEquals("阿木设计站", text(station, R.id.txt_station_name));
        click(station, R.id.ly_station_name);
        ServiceStationNameActivity name = open(ServiceStationNameActivity.class, shadowOf(station).getNextStartedActivity());
        ((EditText) name.findViewById(R.id.edStationName)).setText("");
        click(name, R.id.nextBtn);
        assertEquals("请输入小站名称", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.edStationName)).setText("阿木软装小站");
        click(name, R.id.nextBtn);
        assertEquals("阿木软装小站", text(station, R.id.txt_station_name));
        click(station, R.id.ly_station_qrcode);
        ServiceStationQRCodeActivity qrcode = open(ServiceStationQRCodeActivity.class, shadowOf(station).getNextStartedActivity());
        assertEquals("阿木软装小站", text(qrcode, R.id.txt_station_name));
    }

    @Test
    public void theStationsQrCodeIsSavedToTheImageFolder() {
        TestSupport.logIn("102", false);
        ServiceStationActivity station = open(ServiceStationActivity.class);
        click(station, R.id.ly_station_qrcode);
        ServiceStationQRCodeActivity qrcode = open(ServiceStationQRCodeActivity.class, shadowOf(station).getNextStartedActivity());
        assertEquals("阿木设计站", text(qrcode, R.id.txt_station_name));
        // The download menu item saves qrcode.jpg into the image dir. The save ends later, so the
        // test waits for the toast before checking the path in it and that the file is not empty.
        qrcode.onMenuItemClick(new RoboMenuItem(R.id.action_download));
        File saved = new File(CacheManager.getInstance().getImageDir(), "qrcode.jpg");
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已保存到" + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
    }

    /** The station's introduction images, opened from a station loaded afresh. */
    private static ServiceStationIntroductionImageActivity stationImages() {
        // Opens a fresh station each time, so the returned screen lists the images as the server
        // now holds them, not as an earlier screen cached them.
        ServiceStationActivity station = open(ServiceStationActivity.class);
        click(station, R.id.ly_station_images);
        return open(ServiceStationIntroductionImageActivity.class, shadowOf(station).getNextStartedActivity());
    }

    private static int imageCount(ServiceStationIntroductionImageActivity images) {
        // The count includes the add cell, so one image reads as 2.
        return ((RecyclerView) images.findViewById(R.id.grid_station_images)).getAdapter().getItemCount();
    }

    @Test
    public void aStationImageIsReplacedByACameraPhotoThenDeleted() {
        TestSupport.logIn("102", false);
        ServiceStationIntroductionImageActivity images = stationImages();
        // The image and the add cell.
        assertEquals(2, imageCount(images));
        // Tapping the first cell opens the editor for that image.
        click(((RecyclerView) images.findViewById(R.id.grid_station_images)).getChildAt(0));
        ServiceStationImageEditActivity edit = open(ServiceStationImageEditActivity.class,
                shadowOf(images).getNextStartedActivity());
        // Dialog item 0 leads to the camera, and the upload is confirmed by the "上传成功" toast.
        // settle then lets the list refresh before a new screen counts the images.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_manage));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        TestSupport.answerCamera(edit);
        TestSupport.idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // The stand-in holds the new image in place of the old one.
        assertEquals(2, imageCount(stationImages()));

        // Dialog item 2 removes the image: the editor finishes and a fresh screen counts only the
        // add cell.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_manage));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        settle();
        assertTrue(edit.isFinishing());
        assertEquals(1, imageCount(stationImages()));
    }

    @Test
    public void theWizardChecksItsFieldsAndAnEditedServiceLists() {
        TestSupport.logIn("102", false);
        DesignAddServiceActivity empty = open(DesignAddServiceActivity.class);
        // An empty wizard is refused on its title first. That wizard is finished before the next
        // one opens.
        click(empty, R.id.btn_designer_addservice_submit);
        assertEquals("服务标题不能为空", ShadowToast.getTextOfLatestToast());
        empty.finish();

        // extra_serviceid "301" loads an existing service, whose title is then replaced through a
        // result handed over by receiveResult.
        DesignAddServiceActivity service = open(DesignAddServiceActivity.class, new Intent().putExtra("extra_serviceid", "301"));
        assertEquals("北欧客厅软装方案", text(service, R.id.txt_addservice_title));
        click(service, R.id.ll_designer_addservice_title);
        Intent title = shadowOf(service).getNextStartedActivityForResult().intent;
        assertEquals(AddServiceTitleActivity.class.getName(), title.getComponent().getClassName());
        shadowOf(service).receiveResult(title, Activity.RESULT_OK, new Intent().putExtra("title", "北欧客厅整体软装"));

        // The service's labels open on the labels screen; one more typed there comes back by the up arrow.
        click(service, R.id.txt_designer_addservice_labels);
        Intent labelsIntent = shadowOf(service).getNextStartedActivityForResult().intent;
        AddLabelsActivity labels = open(AddLabelsActivity.class, labelsIntent);
        EditText label = (EditText) labels.findViewById(R.id.edit_designer_addlabels_label);
        label.setText("整体软装");
        label.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        up(labels);
        assertTrue(labels.isFinishing());
        // Four labels come back after one was typed, so the other three came in with the intent.
        // The result is passed on by hand, because Robolectric does not route it to the wizard.
        assertEquals(4, shadowOf(labels).getResultIntent().getStringArrayListExtra("labels").size());
        shadowOf(service).receiveResult(labelsIntent, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        click(service, R.id.btn_designer_addservice_submit);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Row 0 of the service list must show the edited title together with the service's
        // category name.
        MyDesignServiceActivity services = open(MyDesignServiceActivity.class);
        ListView list = (ListView) services.findViewById(android.R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("北欧客厅整体软装", ((TextView) row.findViewById(R.id.txt_service_title)).getText().toString());
        assertEquals("客厅", ((TextView) row.findViewById(R.id.txt_service_catalogname)).getText().toString());
    }

    /** The toolbar's up arrow, tapped. */
    private static void up(Activity activity) {
        // Clicks every ImageButton child of the toolbar; the up arrow is the only one the tests
        // rely on.
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewServiceIsAddedThroughTheWizardAndLists() {
        TestSupport.logIn("102", false);
        // Category, title and description are answered by receiveResult, without opening their
        // screens. The submit still fails because no image is set yet.
        DesignAddServiceActivity wizard = open(DesignAddServiceActivity.class);
        ServiceCategory category = new ServiceCategory();
        category.categoryId = "11";
        category.categoryName = "客厅";
        click(wizard, R.id.ll_designer_addservice_category);
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("category", category));
        click(wizard, R.id.ll_designer_addservice_title);
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("title", "小户型客厅改造"));
        click(wizard, R.id.ll_designer_addservice_desc);
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("desc", "一次上门测量，三套方案"));
        click(wizard, R.id.btn_designer_addservice_submit);
        assertEquals("请添加服务图片", ShadowToast.getTextOfLatestToast());

        // Dialog item 0 leads to the camera. The one photo taken brings the static imageAdapter to
        // 2 items.
        click(wizard, R.id.img_addimage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        TestSupport.answerCamera(wizard);
        assertEquals(2, DesignAddServiceActivity.imageAdapter.getItemCount());
        click(wizard, R.id.txt_designer_addservice_labels);
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("labels", new ArrayList<String>(Arrays.asList("小户型", "客厅"))));
        // The urgent option on the base service screen, and a first custom service.
        click(wizard, R.id.txt_designer_addservice_base);
        BaseDesignServiceActivity base = open(BaseDesignServiceActivity.class,
                shadowOf(wizard).getNextStartedActivityForResult().intent);
        // Checks urgent, picks spinner position 2 and sets a price of 200.
        click(base, R.id.cbx_urgent);
        ((android.widget.Spinner) base.findViewById(R.id.spinner_urgent_date)).setSelection(2);
        ((EditText) base.findViewById(R.id.edit_urgent_price)).setText("200");
        click(base, R.id.btn_service_confirm);
        assertTrue(base.isFinishing());
        click(wizard, R.id.txt_designer_addservice_custom);
        CustomServiceActivity custom = open(CustomServiceActivity.class, shadowOf(wizard).getNextStartedActivity());
        ((ListView) custom.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        CustomizeActivity customize = open(CustomizeActivity.class, shadowOf(custom).getNextStartedActivity());
        ((EditText) customize.findViewById(R.id.edit_service_title)).setText("软装清单");
        ((EditText) customize.findViewById(R.id.edit_service_price)).setText("150");
        click(customize, R.id.btn_service_confirm);
        assertTrue(customize.isFinishing());
        click(wizard, R.id.btn_designer_addservice_submit);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The list holds 3 services and the new one is at index 2, after the two that were there
        // before. Its productId opens the buyer's details page.
        ListView list = (ListView) open(MyDesignServiceActivity.class).findViewById(android.R.id.list);
        assertEquals(3, list.getCount());
        // The new service as a buyer sees it: its station and both extra services.
        String productId = ((com.mivetia.yiyi.model.ServiceListData) list.getAdapter().getItem(2)).productId;
        DesignDetailsActivity details = open(DesignDetailsActivity.class, new Intent().putExtra("productId", productId));
        assertEquals("阿木设计站", text(details, R.id.txt_site_name));
        ListView services = (ListView) details.findViewById(R.id.list_custom_service);
        java.util.List<String> titles = new ArrayList<String>();
        for (int i = 0; i < services.getCount(); i++) {
            titles.add(((TextView) services.getAdapter().getView(i, null, services).findViewById(R.id.txt_service_title)).getText().toString());
        }
        // The message shows the titles that were found if either service title is missing.
        assertTrue(titles.toString(), titles.contains("加急") && titles.contains("软装清单"));
    }

    @Test
    public void anOrderIsAcceptedThenShippedAndShowsItsDetail() {
        TestSupport.logIn("102", false);
        MyDesignServiceOrderActivity orders = open(MyDesignServiceOrderActivity.class);
        // The order list lives in the first fragment of the activity, not in the activity's own
        // layout.
        ListView list = (ListView) orders.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(android.R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("待确认", ((TextView) row.findViewById(R.id.txt_order_service_status)).getText().toString());
        click(row.findViewById(R.id.btn_order_service_detail));
        assertEquals(ServiceOrderDetailActivity.class.getName(), started(orders));
        // The detail screen opened from row 0 shows order D2001.
        ServiceOrderDetailActivity detail = open(ServiceOrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        assertEquals("订单号:D2001", text(detail, R.id.txt_order_id));

        click(row.findViewById(R.id.btn_order_service_accept));
        // Each tap changes the order's state, so row 0 is rebuilt from the adapter to read the new
        // status. After "sure", the sure button is hidden.
        row = list.getAdapter().getView(0, null, list);
        assertEquals("待发货", ((TextView) row.findViewById(R.id.txt_order_service_status)).getText().toString());
        click(row.findViewById(R.id.btn_order_service_sure));
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.btn_order_service_sure).getVisibility());
    }
}
