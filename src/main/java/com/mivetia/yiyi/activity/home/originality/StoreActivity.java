/*
 * Shows the mall's product catalogs as a list without paging. onCreate triggers a refresh.
 * onRefresh requests the catalog list (code 200) from one server and the supplier list (code 101)
 * from the transform server. onResult puts catalogs into the adapter and keeps suppliers in a
 * field that findDesignerId searches. Load-more is disabled and onLoadMore does nothing.
 */
package com.mivetia.yiyi.activity.home.originality;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.mivetia.yiyi.BaseListActivity;
import com.mivetia.yiyi.adapter.StoreAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.StoreData;
import com.mivetia.yiyi.model.TransfromData;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 商城
 */
public class StoreActivity extends BaseListActivity {

    private StoreAdapter storeAdapter;
    
    /**
     * Null until the 101 reply is parsed; until then findDesignerId falls back to the user's own
     * designer id.
     */
    List<TransfromData> suppliers;
    List<StoreData> productCatalogs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        setTitle("因人而艺商城");
        storeAdapter = new StoreAdapter(this);
        setListAdapter(storeAdapter);

        initListView();
        listView.setDivider(new ColorDrawable(0x00000000));
        listView.setDividerHeight((int) CommonUtils.dpToPx(4));

        // Load-more is turned off here, so the empty onLoadMore is not used for paging.
        refreshLayout.setLoadMoreEnabled(false);
        autoRefresh();

        listView.setOnItemClickListener(new StoreCatalogClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        get("product/getFoundInfo", "serverUrl", null, BaseRespData.class, 200, false, null);
        get("mall/10/1/suppliers", "transformUrl", null, BaseRespData.class, 101, false, null);
    }

    /**
     * Registered with EventBus in onCreate but does nothing with any message.
     */
    public void onEventMainThread(EventMessage message) {
    }

    //按分类Id查找对应供应商的设计师Id（多个匹配时取最后一个，无匹配时为0）；没有供应商数据时使用当前用户的设计师Id
    int findDesignerId(int categoryId) {
        int designerId;
        if (suppliers != null && suppliers.size() != 0) {
            designerId = 0;
            for (TransfromData supplier : suppliers) {
                designerId = supplier.getCategoryId() == categoryId ? supplier.getDesignerId() : designerId;
            }
        } else {
            // Integer.parseInt throws NumberFormatException if the user's designer id is null or
            // not a number.
            designerId = Integer.parseInt(app.getUserData().getDesignerId());
        }
        return designerId;
    }

    @Override
    protected final void onResult(int requestCode, BaseRespData data) {
        super.onResult(requestCode, data);
        // Each reply only replaces its own field, so the two requests from onRefresh can arrive in
        // either order.
        if (requestCode == 200) {
            productCatalogs = JSON.parseArray(JSON.parseObject(data.data).getString("productCatalogList"), StoreData.class);
            storeAdapter.setItems(productCatalogs);
        }else if(requestCode==101){
            String transform= JSON.parseObject(data.data).getString("suppliers");
            suppliers = JSON.parseArray(transform,TransfromData.class);
        }
    }
}
