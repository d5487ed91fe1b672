/*
 * Builds the swipe menu for each address row with a single delete item, so a click on that item
 * arrives at menu index 0.
 */
package com.mivetia.yiyi.activity.mine.personal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenu;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuCreator;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuItem;

/**
 * 收货地址左滑：删除（第0项）
 */
final class AddrListMenuCreator implements SwipeMenuCreator {
    private final AddrListActivity activity;

    AddrListMenuCreator(AddrListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18, 0x5E)));
        // The width is 90 dp converted to pixels for the screen, and the background is a solid
        // color built from RGB values.
        deleteItem.setWidth(CommonUtils.dp2px(activity, 90));
        deleteItem.applyDeleteStyle();
        menu.addMenuItem(deleteItem);
    }
}
