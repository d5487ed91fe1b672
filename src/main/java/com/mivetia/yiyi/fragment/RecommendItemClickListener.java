/*
 * Routes a click on a home recommendation by its catalogType. "S" opens SelectListActivity for
 * that catalog, with its name as the title. "P" opens OriginalityListActivity at item 0. Any other
 * type, including null, does nothing.
 */
package com.mivetia.yiyi.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mivetia.yiyi.activity.home.originality.OriginalityListActivity;
import com.mivetia.yiyi.activity.select.SelectListActivity;
import com.mivetia.yiyi.model.RecommendListData;

/**
 * 首页推荐项点击监听
 */
final class RecommendItemClickListener implements View.OnClickListener {
    private final RecommendListData recommendData;
    final HomeFragment homeFragment;

    RecommendItemClickListener(HomeFragment fragment, RecommendListData data) {
        homeFragment = fragment;
        recommendData = data;
    }

    @Override
    public final void onClick(View v) {
        // TextUtils.equals accepts null, so a missing catalogType matches neither branch instead
        // of throwing.
        if (TextUtils.equals("S", recommendData.catalogType)) {
            homeFragment.startActivity(new Intent(homeFragment.context, SelectListActivity.class)
                    .putExtra("title", recommendData.catalogName).putExtra("catalogId", recommendData.catalogId));
        } else if (TextUtils.equals("P", recommendData.catalogType)) {
            homeFragment.startActivity(new Intent(homeFragment.context, OriginalityListActivity.class)
                    .putExtra("currentitem", 0));
        }
    }
}
