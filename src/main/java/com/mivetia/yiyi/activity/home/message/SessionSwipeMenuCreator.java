/*
 * Builds the swipe menu for each conversation row in SessionActivity. Rows of view type 0 get one
 * delete-styled item that is pink and 90dp wide. Because it is the first and only item, its index
 * is 0, which SessionActivity.onMenuItemClick handles as a delete. Other view types get an empty
 * menu.
 */
package com.mivetia.yiyi.activity.home.message;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenu;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuCreator;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuItem;

/**
 * 会话列表item滑动生成器
 */
final class SessionSwipeMenuCreator implements SwipeMenuCreator {
    SessionSwipeMenuCreator(SessionActivity activity) {
        this.activity = activity;
    }

    final SessionActivity activity;

    @Override
    public final void create(SwipeMenu menu) {
        SwipeMenuItem swipeMenuItem;
        // Only type 0 adds an item; any other type leaves the menu empty.
        switch (menu.getViewType()) {
            case 0:
                swipeMenuItem = new SwipeMenuItem(
                        activity.getApplicationContext());
                // set item background
                //设置会话删除滑动后 背景的颜色
                swipeMenuItem.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18, 0x5E)));//粉色
                // set item width
                //设置item宽度
                swipeMenuItem.setWidth(CommonUtils.dp2px(activity.context, 90));
                swipeMenuItem.applyDeleteStyle();
                // add to menu
                menu.addMenuItem(swipeMenuItem);
                break;
            default:
        }
    }
}
