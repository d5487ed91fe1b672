/*
 * Base fragment for list screens, mirroring BaseListActivity. onCreateView inflates the list
 * layout. onViewCreated finds the pull-to-refresh list, sets the row click listener and registers
 * this fragment for refresh and load-more, so subclasses get onRefresh and onLoadMore without
 * further setup. Responses with request code 200 reset pageNo to 1, 300 adds one, and every
 * result, error or non-200 response stops the loading indicator. Unlike the activity, there is no
 * empty-list check.
 */
package com.mivetia.yiyi;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.AutoRefreshManager;
import com.mivetia.yiyi.view.refresh.PullToRefreshBase;
import com.mivetia.yiyi.view.refresh.PullToRefreshListView;

/**
 * 列表Fragment基类：下拉刷新（请求码200，第一页），到底加载更多（请求码300，下一页）
 */
public class BaseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        PullToRefreshBase.OnLoadMoreListener {
    /**
     * Main-thread handler used to defer the focus task until after setAdapter returns.
     */
    protected final Handler mHandler = new Handler();
    public final AutoRefreshManager autoRefreshManager = new AutoRefreshManager();
    private PullToRefreshListView refreshLayout;
    /**
     * Package-private, so classes in this package can reach the list directly as well as through
     * getListView.
     */
    ListView listView;
    /**
     * 已加载到的页码
     */
    protected Integer pageNo = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (PullToRefreshListView) view.findViewById(R.id.refresh_layout);
        listView = refreshLayout.getRefreshableView();
        listView.setOnItemClickListener(new BaseListFragmentItemClickListener(this));
        // Listeners are wired here, so a subclass that overrides onViewCreated must call super
        // before it touches the list or refresh layout, which are null until then.
        initListView();
    }

    protected final ListView getListView() {
        return listView;
    }

    protected final PullToRefreshListView getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 设置刷新和加载更多的监听
     */
    protected final void initListView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    protected final void setListAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        // Runs on a later turn of the main message queue, after the adapter change.
        mHandler.post(new BaseListFragmentFocusTask(this));
    }

    /**
     * 显示刷新并加载第一页
     */
    protected final void autoRefresh() {
        refreshLayout.setRefreshing(true);
        // onRefresh is called directly, so the subclass's request must finish through onResult,
        // onError or handleResponse to clear the indicator.
        onRefresh();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Public hook with the AdapterView signature, unlike the ListView-based hook in
     * BaseListActivity.
     */
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onResult(int requestCode, BaseRespData data) {
        super.onResult(requestCode, data);
        // Same paging rule as the activity: code 200 sets pageNo to 1, code 300 adds 1, and other
        // codes leave it unchanged.
        if (requestCode == 200) {
            pageNo = 1;
        } else if (requestCode == 300) {
            pageNo = pageNo + 1;
        }
        // Stops the indicator only; no empty-list callback follows.
        refreshLayout.onLoadFinished();
    }

    @Override
    protected void onError(int requestCode) {
        super.onError(requestCode);
        // Errors stop the indicator too, so a failed load does not leave it spinning.
        refreshLayout.onLoadFinished();
    }

    @Override
    protected void handleResponse(int request, BaseRespData data) {
        super.handleResponse(request, data);
        // Non-200 responses end loading the same way.
        refreshLayout.onLoadFinished();
    }
}
