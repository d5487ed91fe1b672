/*
 * Shows the activity_wish_add layout under a wish-list-name title; this code reads and sends no
 * input.
 */
package com.mivetia.yiyi.activity.wish;

import android.os.Bundle;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;

/**
 * 添加心愿单
 */
public class AddWishActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_add);
        setTitle("心愿单名称");
    }
}
