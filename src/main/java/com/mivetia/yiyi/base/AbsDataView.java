/*
 * Base for objects that bind data to views. Subclasses fill the three arrays and implement
 * getData, refresh and setViews, while lockView and unLockView switch every entry of clickViews
 * off or on together.
 */
package com.mivetia.yiyi.base;

import android.content.Context;
import android.view.View;

/**
 * 绑定到界面的数据：datas的值显示在dataViews上，clickViews在加载时锁定
 */
public abstract class AbsDataView<T> {
    protected String[] datas;
    protected View[] dataViews;
    protected View[] clickViews;

    public abstract T getData();

    public abstract void refresh();

    public abstract void setViews(Context context, View view);

    /**
     * 锁定可点击的控件
     */
    public void lockView() {
        setClickViewsEnabled(false);
    }

    public void unLockView() {
        setClickViewsEnabled(true);
    }

    /**
     * A null array and null entries are skipped, so a subclass may leave clickViews unset. Each
     * view gets both enabled and clickable set to the same value.
     */
    private void setClickViewsEnabled(boolean enabled) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setEnabled(enabled);
                    view.setClickable(enabled);
                }
            }
        }
    }
}
