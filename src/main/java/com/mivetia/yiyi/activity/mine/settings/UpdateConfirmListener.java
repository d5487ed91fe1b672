/*
 * Handles the 更新 button of the update dialog by passing the version data's updateUrl to
 * SettingsActivity.startDownload, which shows the progress dialog and downloads the package in the
 * background.
 */
package com.mivetia.yiyi.activity.mine.settings;

import android.content.DialogInterface;

import com.mivetia.yiyi.model.VersionData;

final class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {

	final VersionData versionData;
	final SettingsActivity activity;

	UpdateConfirmListener(SettingsActivity settingsActivity, VersionData versionData){
		activity = settingsActivity;
		this.versionData = versionData;
	}

	public final void onClick(DialogInterface dialog, int which){
		activity.startDownload(versionData.updateUrl);
	}
}
