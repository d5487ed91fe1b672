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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.TestSupport;
import com.mivetia.yiyi.activity.mine.designer.authentication.AuthDesignerActivity;
import com.mivetia.yiyi.activity.mine.designer.service.AddServiceTitleActivity;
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

    private static void pick(Class<? extends Activity> step, Intent intent, int row) {
        ListView list = (ListView) open(step, intent).findViewById(R.id.listview);
        list.performItemClick(null, row, row);
        settle();
    }

    @Test
    public void authLoadsRefusesASaveWithoutAPhoneAndTakesItsRegionFromThePickers() {
        TestSupport.logIn("101", false);
        AuthDesignerActivity auth = open(AuthDesignerActivity.class);
        assertEquals("小艺", text(auth, R.id.designer_name));
        click(auth, R.id.save);
        assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());

        Robolectric.buildService(GetProvinceService.class).create().startCommand(0, 0);
        TestSupport.idleUntil(() -> !ProvinceDao.getInstance(RuntimeEnvironment.getApplication()).isEmpty());
        click(auth, R.id.addr_layout);
        assertEquals(4, shadowOf(auth).getNextStartedActivity().getIntExtra("tag", 0));
        pick(ProvinceActivity.class, new Intent().putExtra("tag", 4), 0);
        pick(CityActivity.class, new Intent().putExtra("tag", 4).putExtra("code", "330000"), 0);
        pick(CountyActivity.class, new Intent().putExtra("tag", 4).putExtra("code", "330100"), 1);
        assertEquals("西湖区", text(auth, R.id.designer_addr));
        assertEquals("330106", auth.designerData.getDistrictCode());
    }

    @Test
    public void theBusinessSchoolRowOpensItsPage() {
        TestSupport.logIn("102", false);
        DesignServiceActivity home = open(DesignServiceActivity.class);
        click(home, R.id.ll_designservice_businessschool);
        com.mivetia.yiyi.activity.mine.login.ClauseActivity page = open(com.mivetia.yiyi.activity.mine.login.ClauseActivity.class,
                shadowOf(home).getNextStartedActivity());
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl()
                .startsWith(page.getString(R.string.clause_url_business_school)));
    }

    @Test
    public void aNewStationNameShowsOnTheStation() {
        TestSupport.logIn("102", false);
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
    }

    @Test
    public void theStationsQrCodeIsSavedToTheImageFolder() {
        TestSupport.logIn("102", false);
        ServiceStationActivity station = open(ServiceStationActivity.class);
        click(station, R.id.ly_station_qrcode);
        ServiceStationQRCodeActivity qrcode = open(ServiceStationQRCodeActivity.class, shadowOf(station).getNextStartedActivity());
        assertEquals("阿木设计站", text(qrcode, R.id.txt_station_name));
        qrcode.onMenuItemClick(new RoboMenuItem(R.id.action_download));
        File saved = new File(CacheManager.getInstance().getImageDir(), "qrcode.jpg");
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已保存到" + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aStationImageOpensForEditingAndIsDeleted() {
        TestSupport.logIn("102", false);
        ServiceStationActivity station = open(ServiceStationActivity.class);
        click(station, R.id.ly_station_images);
        ServiceStationIntroductionImageActivity images = open(ServiceStationIntroductionImageActivity.class,
                shadowOf(station).getNextStartedActivity());
        RecyclerView grid = (RecyclerView) images.findViewById(R.id.grid_station_images);
        // The image and the add cell.
        assertEquals(2, grid.getAdapter().getItemCount());
        click(grid.getChildAt(0));
        ServiceStationImageEditActivity edit = open(ServiceStationImageEditActivity.class,
                shadowOf(images).getNextStartedActivity());
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_manage));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        settle();
        assertTrue(edit.isFinishing());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void theWizardChecksItsFieldsAndAnEditedServiceLists() {
        TestSupport.logIn("102", false);
        DesignAddServiceActivity empty = open(DesignAddServiceActivity.class);
        click(empty, R.id.btn_designer_addservice_submit);
        assertEquals("服务标题不能为空", ShadowToast.getTextOfLatestToast());
        empty.finish();

        DesignAddServiceActivity service = open(DesignAddServiceActivity.class, new Intent().putExtra("extra_serviceid", "301"));
        assertEquals("北欧客厅软装方案", text(service, R.id.txt_addservice_title));
        click(service, R.id.ll_designer_addservice_title);
        Intent title = shadowOf(service).getNextStartedActivityForResult().intent;
        assertEquals(AddServiceTitleActivity.class.getName(), title.getComponent().getClassName());
        shadowOf(service).receiveResult(title, Activity.RESULT_OK, new Intent().putExtra("title", "北欧客厅整体软装"));
        click(service, R.id.btn_designer_addservice_submit);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        MyDesignServiceActivity services = open(MyDesignServiceActivity.class);
        ListView list = (ListView) services.findViewById(android.R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("北欧客厅整体软装", ((TextView) row.findViewById(R.id.txt_service_title)).getText().toString());
    }

    @Test
    public void aNewServiceIsAddedThroughTheWizardAndLists() {
        TestSupport.logIn("102", false);
        DesignAddServiceActivity wizard = open(DesignAddServiceActivity.class);
        ServiceCategory category = new ServiceCategory();
        category.categoryId = "111";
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

        click(wizard, R.id.img_addimage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        TestSupport.answerCamera(wizard);
        assertEquals(2, DesignAddServiceActivity.imageAdapter.getItemCount());
        click(wizard, R.id.txt_designer_addservice_labels);
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("labels", new ArrayList<String>(Arrays.asList("小户型", "客厅"))));
        click(wizard, R.id.btn_designer_addservice_submit);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        ListView list = (ListView) open(MyDesignServiceActivity.class).findViewById(android.R.id.list);
        assertEquals(3, list.getCount());
    }

    @Test
    public void anOrderIsAcceptedThenShippedAndShowsItsDetail() {
        TestSupport.logIn("102", false);
        MyDesignServiceOrderActivity orders = open(MyDesignServiceOrderActivity.class);
        ListView list = (ListView) orders.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(android.R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("待确认", ((TextView) row.findViewById(R.id.txt_order_service_status)).getText().toString());
        click(row.findViewById(R.id.btn_order_service_detail));
        assertEquals(ServiceOrderDetailActivity.class.getName(), started(orders));
        ServiceOrderDetailActivity detail = open(ServiceOrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        assertEquals("订单号:D2001", text(detail, R.id.txt_order_id));

        click(row.findViewById(R.id.btn_order_service_accept));
        row = list.getAdapter().getView(0, null, list);
        assertEquals("待发货", ((TextView) row.findViewById(R.id.txt_order_service_status)).getText().toString());
        click(row.findViewById(R.id.btn_order_service_sure));
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.btn_order_service_sure).getVisibility());
    }
}
