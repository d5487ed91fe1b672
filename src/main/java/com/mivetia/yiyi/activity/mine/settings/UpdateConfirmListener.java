package com.mivetia.yiyi.activity.mine.settings;

import android.content.DialogInterface;

import com.mivetia.yiyi.model.VersionData;

final class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {

	final VersionData versionData;
	final SettingsActivity activity;

	UpdateConfirmListener(SettingsActivity settingsactivity, VersionData appinfodata){
		activity = settingsactivity;
		versionData = appinfodata;
	}

	public final void onClick(DialogInterface dialoginterface, int i){
		activity.startDownload(versionData.updateUrl);
	}
}
