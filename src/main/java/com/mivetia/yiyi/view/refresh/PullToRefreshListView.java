/*
 * Wraps a LoadListView in pull-to-refresh and forwards the list's own load-more requests to the
 * listener set on this view. updateLoadMore keeps the list's pull-to-load on only while load-more
 * is enabled and more data remains. It shows the footer's noMore state when load-more is enabled
 * but the data is exhausted.
 */
package com.mivetia.yiyi.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新的LoadListView：上拉或点击底部加载更多
 */
public class PullToRefreshListView extends PullToRefreshBase<LoadListView> {
    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView.setRefreshListener(new PullToRefreshBase.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The listener is read at call time, because it may be set after construction.
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
        updateLoadMore();
    }

    @Override
    protected LoadListView createRefreshableView(Context context, AttributeSet attrs) {
        return new LoadListView(context);
    }

    public final LoadListView getListView() {
        return refreshableView;
    }

    /**
     * 一次加载结束：停止刷新和底部的加载
     */
    public final void onLoadFinished() {
        setRefreshing(false);
        refreshableView.finishLoading();
        // Reapplied after finishing the load so that the footer matches the current flags.
        updateLoadMore();
    }

    @Override
    protected void updateLoadMore() {
        refreshableView.setPullLoadEnabled(loadMoreEnabled && hasMore);
        if (loadMoreEnabled && !hasMore) {
            refreshableView.footer.setState(ListViewFooter.FooterState.noMore);
        }
    }
}
