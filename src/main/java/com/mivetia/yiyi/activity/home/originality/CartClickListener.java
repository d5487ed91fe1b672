/*
 * Shopping cart button handler. It sends a logged-out user to the login screen and only shows a
 * toast to a logged-in user.
 */
package com.mivetia.yiyi.activity.home.originality;

import android.content.Intent;
import android.view.View;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;

/**
 * 购物车：未登录时先登录
 */
final class CartClickListener implements View.OnClickListener {
    private final DesignerStoreActivity activity;

    CartClickListener(DesignerStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login state is read from the application each time, so a login made elsewhere takes
        // effect on the next tap.
        if (!JApplication.getInstance().isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            activity.showToast("此功能尚未开放");
        }
    }
}
