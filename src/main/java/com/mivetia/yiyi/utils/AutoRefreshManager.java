/*
 * Holds a single paused flag that callers set and clear; it starts unpaused and drives nothing by
 * itself.
 */
package com.mivetia.yiyi.utils;

/**
 * 自动刷新的开关：页面隐藏时暂停
 */
public class AutoRefreshManager {
    private boolean paused;

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
