/*
 * Shows a list of catalog entries fetched from the server and keeps an unread-count badge on the
 * options menu's message icon up to date. onViewCreated styles the list, attaches a FindAdapter,
 * turns off load-more and calls the base class's autoRefresh. onRefresh sends a single GET whose
 * result, in onResult, replaces every row of the adapter. The fragment listens on EventBus from
 * onCreate to onDestroy, which is longer than its view exists.
 */
package com.mivetia.yiyi.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.mivetia.yiyi.BaseListFragment;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.FindAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.FindlistData;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.HomeMessageActionProvider;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 发现页面
 *
 */
public class FindFragment extends BaseListFragment{
    /**
     * Stays null until onCreateOptionsMenu runs, so the event handler has to check it before use.
     */
    HomeMessageActionProvider actionProvider;
    private FindAdapter adapter;
	public final int maxItems = 100;
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_home_list, menu);
		MenuItem messageMenuItem = menu.findItem(R.id.action_home_message);
		actionProvider = (HomeMessageActionProvider) MenuItemCompat.getActionProvider(messageMenuItem);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setHasOptionsMenu(true);
        setMenuVisibility(true);

        ListView innerListView = getListView();
        innerListView.setDivider(new ColorDrawable(0));
        innerListView.setDividerHeight((int) CommonUtils.dpToPx(4.0f));
        // The adapter is created and set before any data arrives; onResult fills it later.
        adapter = new FindAdapter(context);
        initListView();
        setListAdapter(adapter);
        // Load-more is switched off because onLoadMore is empty and one response carries the whole
        // list.
        getRefreshLayout().setLoadMoreEnabled(false);
        autoRefresh();

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here and unregistering in onDestroy means events can arrive before the menu
		// exists, which is why actionProvider may still be null.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 未读消息总数（400）显示在消息图标的角标上
	 */
	public void onEventMainThread(EventMessage message) {
		if (message.getCode() == 400 && actionProvider != null) {
			// The payload is cast to Integer, so any other payload type for code 400 throws a
			// ClassCastException.
			actionProvider.setBadgeVisible((Integer) message.getData());
		}
	}
	
	@Override
	public void onRefresh() {
		// Only this one request is ever sent, so onResult does not check the request id.
		get("product/getNewFoundInfo","serverUrl",null, BaseRespData.class, 200, false);
	}

	@Override
	public final void onLoadMore() {

	}
	
	@Override
	protected final void onResult(int reqId, BaseRespData dataObj) {
		super.onResult(reqId, dataObj);
		// dataObj.data is a JSON object string, and its "serviceCatalogList" field is parsed again
		// as an array of FindlistData.
		List<FindlistData> list = JSON.parseArray(JSON.parseObject(dataObj.data).getString("serviceCatalogList"), FindlistData.class);
        // Each refresh replaces the rows rather than appending to them.
        adapter.setItems(list);
	}
}
