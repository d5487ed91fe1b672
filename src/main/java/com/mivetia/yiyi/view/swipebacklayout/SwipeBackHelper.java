/*
 * Creates a SwipeBackLayout for an activity and later moves the activity's content into it.
 * onActivityCreate must run before onPostCreate and the other methods, which use the layout it
 * creates. findViewById searches inside that layout.
 */
package com.mivetia.yiyi.view.swipebacklayout;

import android.app.Activity;
import android.view.View;

/**
 * 页面的滑动返回
 */
public class SwipeBackHelper {
    private final Activity activity;
    private SwipeBackLayout swipeLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        swipeLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeLayout.attachToActivity();
    }

    public View findViewById(int id) {
        return swipeLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeLayout() {
        return swipeLayout;
    }
}
