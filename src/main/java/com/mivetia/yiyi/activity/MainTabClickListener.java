/*
 * Click handler for the home tab's view: from any other tab it switches to home, and on home it
 * posts event 8888 on the default EventBus.
 */
package com.mivetia.yiyi.activity;

import android.view.View;

import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

final class MainTabClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    MainTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.tabHost.getCurrentTab() != 0) {
            this.activity.tabHost.setCurrentTab(0);
        } else {
            EventBus.getDefault().post(new EventMessage(8888, null));
        }
    }
}
