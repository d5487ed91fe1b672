/*
 * A pull-to-refresh GridView that asks for more items once the last item scrolls into view. The
 * loading flag blocks further requests until onLoadFinished clears it. No request is made while
 * refreshing, while load-more is disabled, when there is no more data, or when no listener is set.
 */
package com.mivetia.yiyi.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * 下拉刷新的GridView：滑到底部时加载更多
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> implements AbsListView.OnScrollListener {
    private boolean loading;

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView.setOnScrollListener(this);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new GridView(context, attrs);
    }

    /**
     * 一次加载结束：停止刷新，可以再次加载更多
     */
    public final void onLoadFinished() {
        setRefreshing(false);
        loading = false;
    }

    @Override
    protected void updateLoadMore() {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with 30 items, a first visible index of 24 and 6 visible, 24+6 reaches 30,
        // so the end is on screen; an empty grid never triggers a load.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && loadMoreEnabled
                && hasMore && !loading && !isRefreshing() && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
