package com.mivetia.yiyi.res;

import com.mivetia.yiyi.R;

/**
 * 自定义控件的属性数组（res/values/attrs.xml），控件按下标读取
 */
public final class StyleableAttributes {
    public static final int[] TagCloudView = R.styleable.TagCloudView;
    public static final int[] lbBaseGridView = R.styleable.lbBaseGridView;
    public static final int[] lbHorizontalGridView = R.styleable.lbHorizontalGridView;
    public static final int[] MessageSendView = R.styleable.MessageSendView;

    private StyleableAttributes() {
    }
}
