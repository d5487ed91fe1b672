/*
 * Lists the designer's design-service orders for one order status, 20 per page, from getOrderList.
 * onRefresh and onLoadMore send the requests, and replies arrive in onResult tagged with the
 * request code given to get or post; that code decides whether the adapter's rows are replaced or
 * extended. cancelOrder and shipOrder post to operateOrder and reload the list when it succeeds.
 * An EventBus event with code 114 also reloads it.
 */
package com.mivetia.yiyi.activity.mine.designer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseListFragment;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.MyDesignOrderListAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.OrderListData;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.ListUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的设计订单List Fragment
 */
public class MyDesignOrderListFragment extends BaseListFragment {
    /**
     * Request codes passed to get and post and handed back to onResult as action; they must stay
     * distinct.
     */
    private final int requestGetList = 200;
    private final int requestNextList = 300;
    private final int requestCancel = 100;
    private MyDesignOrderListAdapter adapter;
    private int orderStatus;

    /**
     * The type argument becomes orderStatus in onCreate, and both list requests send it; without
     * arguments orderStatus stays 0.
     */
    public static MyDesignOrderListFragment newInstance(int type) {
        MyDesignOrderListFragment instance = new MyDesignOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected final void onResult(int action, BaseRespData respData) {
        super.onResult(action, respData);
        // A first page replaces the rows and a following page is appended. ListUtils.isNotEmpty on
        // the received page decides whether more can load.
        if (action == requestGetList || action == requestNextList) {
            // The reply's data field is a JSON string whose orderList member holds the rows.
            List<OrderListData> items = JSON.parseArray(JSON.parseObject(respData.data).getString("orderList"), OrderListData.class);
            if (action == requestGetList) {
                adapter.clear();
            }
            adapter.addItems(items);
            // An empty page turns off further loading and any non-empty page keeps it on, so
            // paging ends only after one request returns nothing.
            getRefreshLayout().setHasMore(ListUtils.isNotEmpty(items));
        }
        // Cancel and ship replies both use requestCancel, so either one shows the same success
        // toast and calls autoRefresh.
        if (action == requestCancel) {
            showToast("操作成功");
            autoRefresh();
        }
    }

    @Override
    public final void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onListItemClick(parent, view, position, id);
    }

    public final void cancelOrder(final OrderListData data) {
        RequestParams params = new RequestParams();
        params.put("orderId", data.orderId);
        params.put("operation", "C");
        post("operateOrder", params, BaseRespData.class, requestCancel);
    }

    public final void shipOrder(final OrderListData data) {
        // An order that is not sendable makes no request; a toast with a custom layout is shown
        // centred instead.
        if (data.sendable) {
            RequestParams params = new RequestParams();
            params.put("orderId", data.orderId);
            params.put("operation", "S");
            post("operateOrder", params, BaseRespData.class, requestCancel);
        } else {
            Toast toast = new Toast(context);
            View v = getActivity().getLayoutInflater().inflate(R.layout.view_tips2, null);
            toast.setView(v);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    @Override
    public final void onLoadMore() {
        RequestParams params = new RequestParams();
        params.put("orderStatus", orderStatus);
        params.put("orderType", 1022);
        // Requests the page after pageNo, which the base class holds; for example, with pageNo at
        // 1 this asks for page 2.
        params.put("pageNo", pageNo.intValue() + 1);
        params.put("pageSize", 20);
        get("getOrderList", params, BaseRespData.class, requestNextList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and unregistered in onDestroy before super.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("type")) {
            orderStatus = bundle.getInt("type");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Event Bus
    public void onEventMainThread(EventMessage event) {
        if (event.getCode() == 114) {
            autoRefresh();
        }
    }

    @Override
    public void onRefresh() {
        RequestParams params = new RequestParams();
        params.put("orderStatus", orderStatus);
        params.put("orderType", 1022);
        // Always page 1, sent as a string, so a refresh starts the list over.
        params.put("pageNo", "1");
        params.put("pageSize", 20);
        get("getOrderList", params, BaseRespData.class, requestGetList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setDivider(null);
        // No divider line, only a 10 dp gap between rows.
        getListView().setDividerHeight((int) CommonUtils.dpToPx(10.0F));

        // The adapter gets this fragment as well as the context. It must exist before initListView
        // and autoRefresh, because onResult writes into it.
        adapter = new MyDesignOrderListAdapter(context, this);
        setListAdapter(adapter);

        initListView();
        autoRefresh();
    }
}
