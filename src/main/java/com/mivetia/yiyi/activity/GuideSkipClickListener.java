/*
 * Click handler for the guide's skip text. When the guide was opened with tag 1 it only closes.
 * Otherwise it stores isFirstIn as true, which WelcomeActivity later reads to go straight to
 * MainActivity, then opens MainActivity and closes the guide.
 */
package com.mivetia.yiyi.activity;

import android.content.Intent;
import android.view.View;

final class GuideSkipClickListener implements android.view.View.OnClickListener {
    final GuideActivity activity;

    GuideSkipClickListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public final void onClick(View arg0) {
        if (this.activity.launchTag == 1) {
            this.activity.finish();
            return;
        }
        this.activity.guidePreferences.put("isFirstIn", true);
        this.activity.startActivity(new Intent(this.activity.context, MainActivity.class));
        this.activity.finish();
    }
}
