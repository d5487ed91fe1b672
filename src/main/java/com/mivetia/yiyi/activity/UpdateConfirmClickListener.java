/*
 * Positive button of the update dialog: passes the version data's updateUrl to
 * MainActivity.startUpdateDownload, which shows the progress dialog and begins the download.
 */
package com.mivetia.yiyi.activity;

import android.content.DialogInterface;

import com.mivetia.yiyi.model.VersionData;

final class UpdateConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;
    private final VersionData versionData;

    UpdateConfirmClickListener(MainActivity mainActivity, VersionData versionData) {
        this.activity = mainActivity;
        this.versionData = versionData;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.startUpdateDownload(this.versionData.updateUrl);
    }
}
