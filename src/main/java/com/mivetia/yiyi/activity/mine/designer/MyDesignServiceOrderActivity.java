/*
 * Shows the designer's orders as tabbed pages, with one fragment per tab from
 * MyDesignOrderFragmentAdapter and the tabs kept in step with the pager.
 */
package com.mivetia.yiyi.activity.mine.designer;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.MyDesignOrderFragmentAdapter;
import android.support.design.widget.TabLayout;

/**
 * 我的设计订单
 */
public class MyDesignServiceOrderActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyDesignOrderFragmentAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order_service);

        resetSwipe();

        // UI components
        viewPager = (ViewPager) findViewById(R.id.pager_order);
        tabLayout = (TabLayout) findViewById(R.id.tab_order);
        titleView.setText("我的订单");

        // 数据初始化
        pagerAdapter = new MyDesignOrderFragmentAdapter(getSupportFragmentManager());
        // The pager needs its adapter before setupWithViewPager, which builds the tabs from the
        // adapter's pages and titles.
        viewPager.setAdapter(pagerAdapter);

        // UI 数据 Bind
        tabLayout.setupWithViewPager(viewPager);
    }
}
