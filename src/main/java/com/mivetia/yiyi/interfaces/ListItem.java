/*
 * One row of a mixed list: getType tells rows apart, getView creates the row view, and setData
 * fills it.
 */
package com.mivetia.yiyi.interfaces;

import android.content.Context;
import android.view.View;

/**
 * 混合列表的一项：自己创建并填充视图
 */
public interface ListItem {
    int getType();

    View getView(Context context);

    void setData(Context context, View view);
}
