/*
 * Delayed step after the splash: opens MainActivity when the guide was seen and GuideActivity
 * otherwise, then finishes the splash so back does not return to it.
 */
package com.mivetia.yiyi.activity;

import android.content.Intent;

final class WelcomeNavigator implements Runnable {
    final WelcomeActivity activity;

    WelcomeNavigator(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void run() {
        if (this.activity.guideSeen) {
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        } else {
            this.activity.startActivity(new Intent(this.activity, GuideActivity.class));
        }
        this.activity.finish();
    }
}
