/*
 * A SwipeRefreshLayout that holds one list view made by the subclass, which gives it
 * pull-to-refresh; the load-more behaviour is left to subclasses. The listener and the two flags
 * are shared state that subclasses read. Each flag setter calls updateLoadMore at once, so the
 * subclass can bring its footer up to date.
 */
package com.mivetia.yiyi.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 下拉刷新、到底加载更多的列表容器
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends SwipeRefreshLayout {
    /**
     * 加载更多的回调
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    protected final T refreshableView;
    protected OnLoadMoreListener loadMoreListener;
    /** 是否开启加载更多 */
    protected boolean loadMoreEnabled = true;
    /** 是否还有更多数据 */
    protected boolean hasMore = true;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createRefreshableView runs inside the superclass constructor, before the subclass's
        // fields are initialised, so implementations must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(android.R.id.list);
        addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The returned view is added at full size as the refreshing child of this layout.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 按是否开启加载更多、是否还有数据更新到底部的状态
     */
    protected abstract void updateLoadMore();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public final void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        updateLoadMore();
    }

    /**
     * 没有更多数据时底部显示“没有更多”，不再加载
     */
    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        updateLoadMore();
    }

    public final void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }
}
