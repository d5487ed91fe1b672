/*
 * Runnable that makes the detail activity's menu button clickable again when it runs.
 */
package com.mivetia.yiyi.activity.wish;

/**
 * 菜单弹窗关闭后恢复菜单按钮
 */
final class ReenableMenuTask implements Runnable {
    private final ImageDetailActivity activity;

    ReenableMenuTask(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.menuButton.setClickable(true);
    }
}
