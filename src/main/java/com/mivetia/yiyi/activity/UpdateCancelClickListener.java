/*
 * Negative button of the update dialog. When the version data marks the update as forced,
 * declining tears down IM and closes MainActivity; otherwise it only dismisses the dialog.
 */
package com.mivetia.yiyi.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.mivetia.yiyi.im.ImManager;
import com.mivetia.yiyi.model.VersionData;

final class UpdateCancelClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;
    private final VersionData versionData;

    UpdateCancelClickListener(MainActivity mainActivity, VersionData versionData) {
        this.activity = mainActivity;
        this.versionData = versionData;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // MainActivity builds this dialog only when forceUpdate is "1", so from that caller
        // declining always closes the app.
        if (TextUtils.equals("1", this.versionData.forceUpdate)) {
            ImManager.getInstance().destroy(this.activity.getApplicationContext());
            this.activity.finish();
            return;
        }
        dialog.dismiss();
    }
}
