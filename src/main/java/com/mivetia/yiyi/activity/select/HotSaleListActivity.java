/*
 * Shows a paged product list that can switch between a one-column and a two-column layout, each
 * backed by its own adapter. listMode (1 or 2) picks which adapter is attached. Toggling the mode
 * copies the current rows across and keeps the list at the same index. onRefresh asks for page 1
 * with code 200 and onLoadMore asks for pageNo + 1 with code 300, and onResult fills the active
 * adapter from either. An EventBus message with code 200 also starts a refresh, and tapping a row
 * opens the details of that product.
 */
package com.mivetia.yiyi.activity.select;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseListActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.design.DesignDetailsActivity;
import com.mivetia.yiyi.adapter.HomeAdapter;
import com.mivetia.yiyi.adapter.SelectListTwoAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.HomeData;
import com.mivetia.yiyi.model.MainInfoListData;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.ListUtils;

import de.greenrobot.event.EventBus;

public class HotSaleListActivity extends BaseListActivity implements Toolbar.OnMenuItemClickListener {

    private SelectListTwoAdapter twoColumnAdapter;
    private HomeAdapter homeAdapter;

    private int listMode = 1;
    private String title;

    /**
     * Ignores the given layout id and always sets activity_select_list, so any layout passed in by
     * the base class is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_select_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

        ((ListView) refreshLayout.getRefreshableView()).setDivider(new ColorDrawable(Color.TRANSPARENT));
        ((ListView) refreshLayout.getRefreshableView()).setDividerHeight((int) CommonUtils.dpToPx(4));

        // Menu taps arrive through the toolbar listener in onMenuItemClick rather than
        // onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(this);

        title = getIntent().getStringExtra("title");
        setTitle(title);

        homeAdapter = new HomeAdapter(this);
        twoColumnAdapter = new SelectListTwoAdapter(this);
        // homeAdapter is attached first, which matches the starting listMode of 1.
        setListAdapter(homeAdapter);
        initListView();
        autoRefresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_list, menu);
        // The icon follows the current listMode. invalidateOptionsMenu in onMenuItemClick makes
        // this run again after each toggle.
        if (listMode == 1) {
            menu.findItem(R.id.action_select_list).setIcon(R.drawable.downward);
        } else if (listMode == 2) {
            menu.findItem(R.id.action_select_list).setIcon(R.drawable.gridselected);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_select_list) {
            // Flips the mode between 1 and 2. Any value other than 1 becomes 1.
            if (listMode == 1) {
                listMode = 2;
            } else {
                listMode = 1;
            }

            // Asks for the menu to be rebuilt so the toggle icon shows the new mode.
            invalidateOptionsMenu();

            // Copies the rows from the adapter being left into the one being shown, then restores
            // the first visible index. Without this step the list would jump back to the top. For
            // example, if row 7 was first visible before the switch, setSelection(7) is applied to
            // the new adapter.
            if (listMode == 1) {
                int index = listView.getFirstVisiblePosition();
                homeAdapter.clear();
                homeAdapter.addItems(twoColumnAdapter.getItems());
                setListAdapter(homeAdapter);
                listView.setSelection(index);
            } else if (listMode == 2) {
                int index = listView.getFirstVisiblePosition();
                twoColumnAdapter.clear();
                twoColumnAdapter.addItems(homeAdapter.getItems());
                setListAdapter(twoColumnAdapter);
                listView.setSelection(index);
            }

        }
        return false;
    }

    @Override
    protected final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The position indexes whichever adapter is active, and its items are cast to
        // MainInfoListData. If listMode were neither 1 nor 2, an empty productId would be passed
        // on.
        String productId = "";
        if (listMode == 1) {
            MainInfoListData content = (MainInfoListData) homeAdapter.getItem(position);
            productId = content.productId;
        } else if (listMode == 2) {
            MainInfoListData content = (MainInfoListData) twoColumnAdapter.getItem(position);
            productId = content.productId;
        }
        DesignDetailsActivity.start(context, productId);
    }

    @Override
    protected final void onResult(int requestCode, BaseRespData resp) {
        super.onResult(requestCode, resp);
        // 200 is a refresh from onRefresh and 300 is a load-more page, appended to whichever
        // adapter is active. setHasMore gets false when the page came back empty. Parse errors
        // are printed and otherwise ignored.
        if (requestCode == 200 || requestCode == 300) {
            try {
                HomeData homeData = JSON.parseObject(resp.data, HomeData.class);
                refreshLayout.setHasMore(ListUtils.isNotEmpty(homeData.mainInfoList));
                // A refresh shows page 1 in place of the rows already loaded.
                if (requestCode == 200) {
                    homeAdapter.clear();
                    twoColumnAdapter.clear();
                }

                if (listMode == 1) {
                    homeAdapter.addItems(homeData.mainInfoList);
                } else if (listMode == 2) {
                    twoColumnAdapter.addItems(homeData.mainInfoList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only homeAdapter is refreshed here, and this runs on every resume.
        homeAdapter.refreshCollectionStatus();
    }

    public void onEventMainThread(EventMessage event) {
        // Messages with any other code are ignored. setRefreshing shows the spinner first, because
        // this path calls onRefresh directly instead of going through autoRefresh.
        if (event.getCode() == 200) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public final void onLoadMore() {
        RequestParams params = new RequestParams();
        // Asks for the page after pageNo, 10 items per page. The response uses code 300 so
        // onResult can tell it from a refresh.
        params.put("pageNo", pageNo + 1);
        params.put("pageSize", 10);
        get("getHomeInfo", "serverUrl", params, BaseRespData.class, 300, false, null);
    }

    @Override
    public void onRefresh() {
        RequestParams params = new RequestParams();
        // A refresh always restarts at page 1. Page size is 10, the same as in onLoadMore.
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        get("getHomeInfo", "serverUrl", params, BaseRespData.class, 200, false, null);

    }

}
