/*
 * Walks the browsing screens: the discover tab, service lists, hot sale, stores, order details,
 * design details and design stations. Each test opens activities with TestSupport.open after
 * TestSupport.startStandIn, and the row counts, names and ids it expects come from the responses
 * that call sets up. It checks row counts, adapter classes, view texts and the extras of the
 * Intent a screen starts. A flow that crosses screens takes that Intent from
 * shadowOf(...).getNextStartedActivity and opens the next activity with it.
 */
package com.mivetia.yiyi.activity.select;

import static com.mivetia.yiyi.TestSupport.click;
import static com.mivetia.yiyi.TestSupport.open;
import static com.mivetia.yiyi.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.TestSupport;
import com.mivetia.yiyi.activity.MainActivity;
import com.mivetia.yiyi.activity.home.design.DesignDetailsActivity;
import com.mivetia.yiyi.activity.home.design.DesignStationActivity;
import com.mivetia.yiyi.activity.home.originality.DesignerStoreActivity;
import com.mivetia.yiyi.activity.home.originality.OriginalityDetailsActivity;
import com.mivetia.yiyi.activity.home.originality.OriginalityPayDetailsActivity;
import com.mivetia.yiyi.activity.home.originality.StoreActivity;
import com.mivetia.yiyi.adapter.HomeAdapter;
import com.mivetia.yiyi.adapter.SelectListTwoAdapter;
import com.mivetia.yiyi.view.LabelViewLayout;

import com.mivetia.yiyi.activity.home.message.MessageActivity;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    @Before
    public void setUp() {
        TestSupport.startStandIn();
    }

    /**
     * Screens whose main list uses the android.R.id.list id are looked up through this helper.
     */
    private static ListView list(android.app.Activity activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    private static int rows(ListView list) {
        // Subtracts header and footer views so only data rows are counted: a getCount of 4 with
        // one header and one footer gives 2.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void theDiscoverTabListsCatalogsAndALabelOpensItsServices() {
        MainActivity main = open(MainActivity.class);
        // Clicking the second tab (index 1) shows the fragment that is then found by the tag
        // "select".
        click(((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(1));
        ViewGroup tab = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag("select").getView();
        ListView catalogs = (ListView) tab.findViewById(android.R.id.list);
        assertEquals(2, rows(catalogs));

        // A null convertView makes the adapter build a fresh row, so the row can be inspected
        // without the list laying it out.
        View row = catalogs.getAdapter().getView(0, null, catalogs);
        LabelViewLayout labels = (LabelViewLayout) row.findViewById(R.id.lv_labelslayout);
        assertEquals(2, labels.getChildCount());
        // The second label (index 1) is expected to start SelectListActivity with catalog "12" and
        // its title.
        labels.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("catalogId"));
        assertEquals("卧室", next.getStringExtra("title"));
    }

    @Test
    public void aServiceListLoadsItsFirstPageSwitchesModesAndOpensTheActiveRow() {
        SelectListActivity select = open(SelectListActivity.class,
                new Intent().putExtra("catalogId", "1").putExtra("title", "空间设计"));
        ListView list = list(select);
        assertEquals(2, rows(list));
        assertEquals(2, ((ListView) select.findViewById(R.id.drawer_list)).getCount());

        // The menu handler is called directly with a RoboMenuItem carrying the menu id, instead of
        // going through a toolbar.
        select.onMenuItemClick(new RoboMenuItem(R.id.action_select_list));
        // The list wraps its adapter in a HeaderViewListAdapter, so the wrapped adapter is
        // unwrapped to check that the second mode's adapter is in use.
        assertEquals(SelectListTwoAdapter.class, ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getClass());
        assertEquals(2, rows(list));
        // Click positions include header rows, as ListView's do; the row at position 1 is expected
        // to open product "302".
        list.performItemClick(null, 1, 1);
        assertEquals("302", shadowOf(select).getNextStartedActivity().getStringExtra("productId"));
    }

    @Test
    public void hotSaleListsTheMostViewedServicesFirst() {
        HotSaleListActivity hot = open(HotSaleListActivity.class, new Intent().putExtra("title", "因人而艺"));
        ListView list = list(hot);
        assertEquals(4, rows(list));
        HomeAdapter adapter = (HomeAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The first item's name is expected to be the most viewed service in the response.
        assertEquals("品牌标志设计", ((com.mivetia.yiyi.model.MainInfoListData) adapter.getItem(0)).productName);
    }

    @Test
    public void aStoreCatalogOpensItsDesignersStoreWithProductsAndCart() {
        StoreActivity store = open(StoreActivity.class);
        ListView list = list(store);
        assertEquals(2, rows(list));
        // The first row starts DesignerStoreActivity with both the designer id and the catalog id.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals("201", next.getStringExtra("designerId"));
        assertEquals("31", next.getStringExtra("catalogId"));
        // Logged out, the store shows no cart.
        assertEquals(View.GONE, open(DesignerStoreActivity.class, new Intent(next)).findViewById(R.id.rlCartList).getVisibility());

        // Logging in as user 101 and reopening with the same Intent shows the cart, with a count
        // of 2 in tvCartNum.
        TestSupport.logIn("101", false);
        DesignerStoreActivity designerStore = open(DesignerStoreActivity.class, next);
        assertEquals(2, rows(list(designerStore)));
        assertEquals("阿木设计站", text(designerStore, R.id.txt_station_name));
        assertEquals("2", text(designerStore, R.id.tvCartNum));
        click(designerStore, R.id.iv_contact_sell);
        // The contact button passes the designer's user id "102", which differs from the designer
        // id "201" used to open the store.
        assertEquals("102", shadowOf(designerStore).getNextStartedActivity().getStringExtra("designerUserId"));
    }

    @Test
    public void aPaidOrderShowsItsProductsWithTheirOptionsAndAnUnknownOrderTheServersMessage() {
        TestSupport.logIn("101", false);
        OriginalityPayDetailsActivity order = open(OriginalityPayDetailsActivity.class, new Intent().putExtra("orderId", "O1001"));
        assertEquals("O1001", text(order, R.id.tv_order_num));
        ListView products = (ListView) order.findViewById(R.id.productList);
        assertEquals(2, products.getCount());
        // Each product row holds its own ListView of options, which is read through its adapter
        // like the outer list.
        ListView options = (ListView) products.getAdapter().getView(0, null, products).findViewById(R.id.layout_add_item);
        assertEquals("颜色：白", ((android.widget.TextView) options.getAdapter().getView(0, null, options)
                .findViewById(R.id.tv_title)).getText().toString());

        open(OriginalityPayDetailsActivity.class, new Intent().putExtra("orderId", "O9999"));
        // For the unknown order O9999 the toast is the message prefix followed by the order id.
        assertEquals("没有找到O9999", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void designDetailsTotalFollowsTheCustomServicesAndTheCount() {
        DesignDetailsActivity details = open(DesignDetailsActivity.class, new Intent().putExtra("productId", "301"));
        // The total starts at the product's price of 1999.00.
        assertEquals("合计：¥1999.00", text(details, R.id.txt_total_price));
        ListView services = (ListView) details.findViewById(R.id.list_custom_service);
        services.getAdapter().getView(0, null, services).findViewById(R.id.cbx_service_selected).performClick();
        // Ticking the first custom service adds 300: 1999.00 + 300.00 = 2299.00.
        assertEquals("合计：¥2299.00", text(details, R.id.txt_total_price));
        click(details, R.id.txt_count_plus);
        // Raising the count to 2 doubles the sum: 2 × 2299.00 = 4598.00.
        assertEquals("合计：¥4598.00", text(details, R.id.txt_total_price));
        click(details, R.id.txt_count_minus);
        click(details, R.id.txt_count_minus);
        // Two minus clicks from 2 leave the count at 1, so it goes no lower than 1.
        assertEquals("1", text(details, R.id.txt_count));
        assertEquals(2, ((ListView) details.findViewById(R.id.list_comment)).getCount());

        // Chatting with the designer needs a user: first the login, then the chat.
        click(details, R.id.txt_contact);
        // TestSupport.started gives the class name of the next started activity; while logged out,
        // that is the login screen.
        assertEquals(LoginActivity.class.getName(), TestSupport.started(details));
        TestSupport.logIn("101", false);
        click(details, R.id.txt_contact);
        assertEquals(MessageActivity.class.getName(), TestSupport.started(details));
    }

    @Test
    public void aStationListsTheDesignersServicesAndOriginalityDetailsShowAttributes() {
        DesignStationActivity station = open(DesignStationActivity.class, new Intent().putExtra("designerId", "201"));
        assertEquals("阿木设计站", text(station, R.id.txt_station_name));
        // Station 201's service list is expected to hold 4 entries.
        assertEquals(4, ((ListView) station.findViewById(R.id.list_service)).getCount());

        OriginalityDetailsActivity details = open(OriginalityDetailsActivity.class, new Intent().putExtra("productId", "305"));
        assertEquals("手工陶瓷花瓶", text(details, R.id.txt_product_name));
        // Product 305 is expected to show 2 attribute rows.
        assertEquals(2, ((ListView) details.findViewById(R.id.list_attributes)).getCount());
    }
}
