/*
 * Contact button for a designer's store. It does nothing until the activity's designerStation has
 * loaded, then opens the login screen for a logged-out user or the message screen with the
 * designer's user id, avatar and nickname.
 */
package com.mivetia.yiyi.activity.home.originality;

import android.content.Intent;
import android.view.View;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.activity.home.message.MessageActivity;

/**
 * 联系店铺的设计师
 */
final class ContactSellerClickListener implements View.OnClickListener {
    private final DesignerStoreActivity activity;

    ContactSellerClickListener(DesignerStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // designerStation is read on each tap, so the button starts working once the store's
        // station data has been set.
        if (activity.designerStation != null) {
            // 聊天需要登录
            activity.startActivity(!JApplication.getInstance().isLogin() ? new Intent(activity, LoginActivity.class)
                    : new Intent(activity, MessageActivity.class)
                    .putExtra("designerUserId", activity.designerStation.designerUserId)
                    .putExtra("avatar", activity.designerStation.avatarUrl)
                    .putExtra("nickname", activity.designerStation.nickname));
        }
    }
}
