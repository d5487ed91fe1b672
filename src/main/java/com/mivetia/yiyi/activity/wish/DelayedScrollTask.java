/*
 * Runnable that, when run, scrolls the detail activity's scroll view all the way down so the
 * newest comment is visible.
 */
package com.mivetia.yiyi.activity.wish;

import android.view.View;

/**
 * 滚到底部，显示新的评论
 */
final class DelayedScrollTask implements Runnable {
    private final ImageDetailActivity activity;

    DelayedScrollTask(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.detailScroll.fullScroll(View.FOCUS_DOWN);
    }
}
