/*
 * Base activity for list screens. onCreate inflates a layout that holds a pull-to-refresh list and
 * wires row clicks. A subclass calls initListView to receive onRefresh and onLoadMore, then sends
 * requests with request code 200 for the first page or 300 for the next. When a response arrives,
 * onResult updates pageNo. Every outcome (result, error or non-200 response) goes through
 * onLoadFinished, which stops the indicators and then posts a check that calls onListEmpty when
 * the list has no data rows.
 */
package com.mivetia.yiyi;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.view.refresh.PullToRefreshBase;
import com.mivetia.yiyi.view.refresh.PullToRefreshListView;

/**
 * 列表Activity基类：下拉刷新（请求码200，第一页），到底加载更多（请求码300，下一页）
 */
public class BaseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        PullToRefreshBase.OnLoadMoreListener {
    /**
     * Created with the activity on the main thread. Its posts run after the current message
     * finishes, which defers the focus task and the empty-list check.
     */
    protected final Handler mHandler = new Handler();
    protected PullToRefreshListView refreshLayout;
    protected ListView listView;
    /**
     * 已加载到的页码
     */
    protected Integer pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        refreshLayout = (PullToRefreshListView) findViewById(R.id.refresh_layout);
        listView = refreshLayout.getRefreshableView();
        // ListView shows this view in place of the rows whenever its adapter reports no items.
        listView.setEmptyView(findViewById(android.R.id.empty));
        listView.setOnItemClickListener(new BaseListActivityItemClickListener(this));
    }

    /**
     * 设置刷新和加载更多的监听
     */
    protected final void initListView() {
        // onCreate does not call this, unlike BaseListFragment.onViewCreated, so a subclass calls
        // it itself after onCreate has run.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    protected final void setListAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        // Runs on a later turn of the main message queue, after setAdapter has returned.
        mHandler.post(new BaseListActivityFocusTask(this));
    }

    /**
     * 显示刷新并加载第一页
     */
    protected final void autoRefresh() {
        refreshLayout.setRefreshing(true);
        // Calls the subclass's first-page load directly. That load must end in onResult, onError
        // or handleResponse, or the indicator turned on above stays on.
        onRefresh();
    }

    /**
     * Empty hook; a subclass requests the first page here with request code 200.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Empty hook; a subclass requests the next page here with request code 300.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * 一次加载后列表为空时调用
     */
    public void onListEmpty() {
    }

    /**
     * Empty by default; a subclass overrides it to handle taps on rows.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {
    }

    @Override
    protected void onResult(int requestCode, BaseRespData data) {
        super.onResult(requestCode, data);
        // Only codes 200 and 300 move pageNo. For example, one 200 result followed by two 300
        // results leaves it at 3. Any other code leaves it unchanged but still ends loading below.
        if (requestCode == 200) {
            pageNo = 1;
        } else if (requestCode == 300) {
            pageNo = pageNo + 1;
        }
        // Runs after super.onResult, so a subclass that overrides onResult and fills the adapter
        // has done so before the posted empty check runs.
        onLoadFinished();
    }

    @Override
    protected void onError(int requestCode) {
        super.onError(requestCode);
        // Failures also go through onLoadFinished, so a failed refresh or load-more still stops
        // its indicator.
        onLoadFinished();
    }

    @Override
    protected void handleResponse(int request, BaseRespData data) {
        super.handleResponse(request, data);
        // Non-200 responses end loading the same way as successes and errors.
        onLoadFinished();
    }

    private void onLoadFinished() {
        // Stops whichever indicator is active, for a refresh or a load-more alike.
        refreshLayout.onLoadFinished();
        // 子类在onResult中更新数据之后再判断列表是否为空
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Headers and footers count as adapter items, so they are subtracted. A count of 2
                // with one header and one footer gives 0 and calls onListEmpty. With no adapter
                // set, the check is skipped.
                if (listView.getAdapter() != null && listView.getAdapter().getCount()
                        - listView.getHeaderViewsCount() - listView.getFooterViewsCount() <= 0) {
                    onListEmpty();
                }
            }
        });
    }
}
