/*
 * A ListView that adds a ListViewFooter before its first adapter and implements
 * pull-up-to-load-more. While the last item is visible, upward drags grow the footer's bottom
 * margin. Releasing with more than 50 px of margin calls startLoading, which notifies the
 * OnLoadMoreListener, and a Scroller then animates the margin back to 0 through computeScroll. The
 * view registers itself as its own scroll listener to record the item count and forwards both
 * scroll callbacks to any listener set by callers. Pull loading stays off until
 * setPullLoadEnabled(true) is called, and callers end a load with finishLoading.
 */
package com.mivetia.yiyi.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

public class LoadListView extends ListView implements android.widget.AbsListView.OnScrollListener {
    /**
     * pendingScrollState starts at 0 and becomes settling when a release starts the bounce;
     * computeScroll moves the footer margin only while it equals settling.
     */
    private static final class ScrollState {
        public static final int idle = 1, settling = 2;
        private static final int[] allStates = new int[] { idle, settling };

        protected ScrollState() {
        }
    }

    private boolean footerAdded;
    private Scroller scroller;
    private AbsListView.OnScrollListener externalScrollListener;
    private PullToRefreshBase.OnLoadMoreListener refreshListener;
    /**
     * -1 means no drag is being tracked; onTouchEvent then takes the current raw Y as the starting
     * point.
     */
    private float lastY = -1;
    private boolean loadMoreEnabled = true, pullLoadEnabled, touching, loading;

    ListViewFooter footer;
    private int totalItemCount, pendingScrollState;

    public LoadListView(Context context) {
        this(context, null);
    }

    public LoadListView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public LoadListView(Context context, AttributeSet attr, int defAttr) {
        super(context, attr, defAttr);
        footerAdded = false;
        touching = false;
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Calls the superclass setter because this class's override only stores an external
        // listener and would not register this view.
        super.setOnScrollListener(this);
        // Created here but attached only in setAdapter.
        footer = new ListViewFooter(context);
    }

    /**
     * The loading flag is set before notifying the listener, so further releases cannot start a
     * second load until finishLoading clears it.
     */
    final void startLoading() {
        loading = true;
        footer.setState(ListViewFooter.FooterState.loading);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    public final View getFooter() {
        return footer;
    }

    public final void setRefreshListener(PullToRefreshBase.OnLoadMoreListener listener) {
        this.refreshListener = listener;
    }

    // 设置是否开启滑动加载更多功能
    public final void setPullLoadEnabled(boolean enabled) {
        this.pullLoadEnabled = enabled;
        if (!this.pullLoadEnabled) {
            footer.collapse();
            footer.setOnClickListener(null);
        } else {
            loading = false;
            footer.expand();
            footer.setState(ListViewFooter.FooterState.normal);
            footer.setOnClickListener(new LoadMoreClickListener(this));
        }
    }

    // 获取是否处于加载中
    public final boolean isLoading() {
        return loading;
    }

    // 加载完成调用的方法
    public final void finishLoading() {
        // The footer is reset to normal only if a load was in progress; it is re-enabled in either
        // case.
        if (loading) {
            loading = false;
            footer.setState(ListViewFooter.FooterState.normal);
        }
        footer.setEnabled(true);
    }

    // 回弹动画进行中更新footer的底部边距
    @Override
    public void computeScroll() {
        // Each frame the scroller yields the current margin on its way from the release value to
        // 0; postInvalidate schedules another frame, which calls this method again until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            if (pendingScrollState == ScrollState.settling) {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    // 记录列表项总数并转发给外部ScrollListener
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored so onTouchEvent can compare it with getLastVisiblePosition to tell whether the
        // end of the list is showing.
        this.totalItemCount = totalItemCount;
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    // 滚动状态改变时调用
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 转发给外部ScrollListener
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Covers a gesture whose first event seen here is not ACTION_DOWN.
        if (lastY == -1) { // lastY未设置时以当前坐标为起点
            lastY = event.getRawY();
        }

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: // 第一次手指按下时执行
            lastY = event.getRawY();
            touching = true;
            break;
        case MotionEvent.ACTION_MOVE: // 手指按下后移动时执行
            // Negative when the finger moves up the screen.
            float deltaY = event.getRawY() - lastY;
            lastY = event.getRawY();

            // 如果已滑到列表底部或有上划动画则更新footer的状态
            if (getLastVisiblePosition() == totalItemCount - 1 && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                // Movement is damped by 1.8 and the cast truncates; for example, a 36 px upward
                // move gives deltaY -36, which adds 20, so a margin of 40 becomes 60, above 50,
                // and the footer shows ready.
                int newMargin = (int) (-deltaY / 1.8f) + footer.getBottomMargin();
                if (pullLoadEnabled && !loading) {
                    if (newMargin > 50) { // 上拉超过阈值，提示松开加载
                        footer.setState(ListViewFooter.FooterState.ready);
                    } else {
                        footer.setState(ListViewFooter.FooterState.normal);
                    }
                }
                footer.setBottomMargin(newMargin);
            }
            break;
        // Any other action, such as up or cancel, ends the drag and resets the tracking values.
        default: // 其余操作执行的动作
            lastY = -1;
            touching = false;
            if (getLastVisiblePosition() == totalItemCount - 1) {
                // 若为上拉加载更多则可以执行加载更多操作
                if (pullLoadEnabled && !loading && footer.getBottomMargin() > 50) {
                    startLoading();
                }
                int bottomMargin = footer.getBottomMargin();
                if (bottomMargin > 0) { // footer有底部边距时执行回弹动画
                    pendingScrollState = ScrollState.settling;
                    // Animates the margin from its current value to 0 over 400 ms; for example, 60
                    // goes to 0 through computeScroll updates.
                    scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
                    invalidate();
                }
            }
            break;
        }
        // The superclass always receives the event, so normal list scrolling continues alongside
        // the footer stretch.
        return super.onTouchEvent(event);
    }

    // 设置适配器前添加FooterView
    @Override
    public void setAdapter(ListAdapter adapter) {
        // footerAdded ensures the footer is added only once across repeated setAdapter calls, and
        // it is added before the adapter is set so the list includes it.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Only stored, not registered, because this view is the registered listener and forwards
        // both callbacks to the stored one.
        externalScrollListener = listener;
    }
}
