/*
 * Shows a paged list of services for one catalog, with a side drawer of catalogs that changes the
 * filter. onCreate reads title and catalogId from the intent, calls autoRefresh and fills the
 * drawer with a serviceContents request (code 101). onRefresh (code 200) and onLoadMore (code 300)
 * both ask services/serviceList, and onResult routes each reply by its request code. Two adapters
 * hold the same rows in different layouts; viewMode picks the one on screen, and the menu toggle
 * copies rows from one to the other while keeping the scroll position. An EventBus event with code
 * 200 forces a refresh.
 */
package com.mivetia.yiyi.activity.select;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseListActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.design.DesignDetailsActivity;
import com.mivetia.yiyi.adapter.CatalogListAdapter;
import com.mivetia.yiyi.adapter.HomeAdapter;
import com.mivetia.yiyi.adapter.SelectListTwoAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.MainInfoListData;
import com.mivetia.yiyi.model.SelectListData;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.ListUtils;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

public class SelectListActivity extends BaseListActivity implements
        Toolbar.OnMenuItemClickListener {

    /**
     * Request code for the drawer's catalog request; onResult tells its reply apart from the list
     * pages (200 and 300) by this value.
     */
    public final int serviceContentCode = 101;

    private int viewMode = 1;//1 使用 HomeAdapter,2 使用 SelectListTwoAdapter

    private TextView drawerTitle;

    private String titleText;

    /**
     * Catalog filter sent with every list request; set from the intent in onCreate and replaced by
     * DrawerItemClickListener when a drawer row is tapped.
     */
    String catalogId;

    public int counter = 0;

    private HomeAdapter homeAdapter;

    private SelectListTwoAdapter selectListTwoAdapter;

    /**
     * Read by DrawerItemClickListener in the same package, which marks the tapped row and reads
     * its catalog from it.
     */
    CatalogListAdapter catalogAdapter;

    private ListView drawerList;

    /**
     * Also used by DrawerItemClickListener, which closes it after a tap.
     */
    DrawerLayout drawerLayout;

    private AdapterView.OnItemClickListener drawerItemClickListener = new DrawerItemClickListener(this);

    @Override
    protected final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Items are read from the adapter of the current view mode.
        MainInfoListData data = (MainInfoListData) (viewMode == 2 ? selectListTwoAdapter : homeAdapter).getItem(position);
        DesignDetailsActivity.start(context, data.productId);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.homeAdapter.refreshCollectionStatus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_list, menu);

        // The icon follows the current mode; onMenuItemClick calls invalidateOptionsMenu after
        // each toggle so this runs again with the new viewMode.
        if (viewMode == 1) {

            MenuItem mi_viewMode = menu.findItem(R.id.action_select_list);

            mi_viewMode.setIcon(R.drawable.downward);
        } else if (viewMode == 2) {

            MenuItem mi_viewMode = menu.findItem(R.id.action_select_list);

            mi_viewMode.setIcon(R.drawable.gridselected);
        }
        return super.onCreateOptionsMenu(menu);
    }

    //菜单点击事件
    @Override
    public final boolean onMenuItemClick(MenuItem item) {


        // Opens the catalog drawer from the end edge, the same edge DrawerItemClickListener
        // closes.
        if (item.getItemId() == R.id.action_select_classify) {

            drawerLayout.openDrawer(Gravity.END);
        } else if (item.getItemId() == R.id.action_select_list) {
            // Flips between 1 and 2; any other value also becomes 1.
            if (viewMode == 1) {
                viewMode = 2;
            } else {
                viewMode = 1;
            }

            invalidateOptionsMenu();

            if (viewMode == 1) {

                // Rows move from the adapter being left to the one being shown, so loaded pages
                // survive the switch; the first visible position is saved before setListAdapter
                // and restored after it, e.g. row 15 at the top stays at the top.
                int index = listView.getFirstVisiblePosition();

                homeAdapter.clear();
                homeAdapter.addItems(selectListTwoAdapter.getItems());
                setListAdapter(homeAdapter);

                listView.setSelection(index);


            } else if (viewMode == 2) {

                int index = listView.getFirstVisiblePosition();

                selectListTwoAdapter.clear();
                selectListTwoAdapter.addItems(homeAdapter.getItems());
                setListAdapter(selectListTwoAdapter);

                listView.setSelection(index);

            }
        }
        // Reports the click to the toolbar as not handled.
        return false;
    }

    @Override
    public void onRefresh() {
        RequestParams requestParams = new RequestParams();

        requestParams.put("catalogId", catalogId);
        // Asks for page 1; onLoadMore asks for the page after pageNo. Both use 20 items per page.
        requestParams.put("pageNo", 1);
        requestParams.put("pageSize", 20);
        get("services/serviceList", requestParams, BaseRespData.class, 200, false);

    }

    @Override
    public final void onLoadMore() {
        RequestParams requestParams = new RequestParams();

        requestParams.put("catalogId", catalogId);
        // pageNo is inherited and not changed here; the page after it is asked, e.g. pageNo 2
        // sends 3.
        requestParams.put("pageNo", pageNo.intValue() + 1);
        requestParams.put("pageSize", 20);
        get("services/serviceList", requestParams, BaseRespData.class, 300, false);

    }

    @Override
    protected final void onResult(int requestCode, BaseRespData respData) {
        super.onResult(requestCode, respData);
        if (requestCode == 200 || requestCode == 300) {

            SelectListData selectListData = JSON.parseObject(respData.data, SelectListData.class);
            // Tells the refresh layout there is nothing more to load when the page has no rows.
            refreshLayout.setHasMore(ListUtils.isNotEmpty(selectListData.serviceList));
            // A refresh (200) shows page 1 in place of the rows already loaded.
            if (requestCode == 200) {
                homeAdapter.clear();
                selectListTwoAdapter.clear();
            }
            // New rows go only to the adapter on screen; the other is refilled from it when the
            // mode is toggled.
            if (viewMode == 1) {
                homeAdapter.addItems(selectListData.serviceList);
            } else if (viewMode == 2) {
                selectListTwoAdapter.addItems(selectListData.serviceList);
            }
        } else if (requestCode == serviceContentCode) {
            SelectListData selectListData = JSON.parseObject(respData.data, SelectListData.class);

            // The null checks leave the drawer as it is when the reply has no screeningList; rows
            // are appended, not replaced.
            if (selectListData != null && selectListData.screeningList != null) {
                catalogAdapter.addItems(selectListData.screeningList);
            }

        }
    }

    @Override
    protected void onDestroy(){
        // Undoes the registration made in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(EventMessage event){
        // Code 200 from any poster triggers a refresh with the spinner shown.
        if(event.getCode() == 200){
            // 刷新
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Whatever id is passed, this activity always uses activity_select_list, whose drawer
        // views onCreate looks up.
        super.setContentView(R.layout.activity_select_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.drawer_list);

        drawerTitle = (TextView) findViewById(R.id.drawer_title);

        ((ListView) refreshLayout.getRefreshableView()).setDivider(new ColorDrawable(0));
        ((ListView) refreshLayout.getRefreshableView()).setDividerHeight((int) CommonUtils.dpToPx(10.0F));
        toolbar.setOnMenuItemClickListener(this);
        drawerList.setOnItemClickListener(drawerItemClickListener);

        titleText = getIntent().getStringExtra("title");
        catalogId = getIntent().getStringExtra("catalogId");
        setTitle(titleText);
        drawerTitle.setText(titleText);

        // Both list adapters are created before any request is sent, since onResult may write to
        // either.
        homeAdapter = new HomeAdapter(this);
        selectListTwoAdapter = new SelectListTwoAdapter(this);
        catalogAdapter = new CatalogListAdapter(context);

        drawerList.setAdapter(catalogAdapter);

        // viewMode starts at 1, so homeAdapter is shown first.
        setListAdapter(homeAdapter);
        initListView();
        autoRefresh();

        // This request only fills the drawer; list pages come from onRefresh and onLoadMore.
        RequestParams requestParams = new RequestParams();
        requestParams.put("catalogId", catalogId);

        get("services/serviceContents", requestParams, BaseRespData.class, serviceContentCode, false);

    }

}
