package com.mivetia.yiyi.activity.home.originality;

import android.content.Intent;
import android.view.View;

import com.mivetia.yiyi.activity.home.message.MessageActivity;

/**
 * 联系店铺的设计师
 */
final class listener_contact_sell implements View.OnClickListener {
    private final DesignerStoreActivity activity;

    listener_contact_sell(DesignerStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.designerStation != null) {
            activity.startActivity(new Intent(activity, MessageActivity.class)
                    .putExtra("designerUserId", activity.designerStation.designerUserId)
                    .putExtra("avatar", activity.designerStation.avatarUrl)
                    .putExtra("nickname", activity.designerStation.nickname));
        }
    }
}
