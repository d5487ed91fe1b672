package com.mivetia.yiyi.activity.mine.settings;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.mivetia.yiyi.model.VersionData;

final class UpdateCancelListener implements android.content.DialogInterface.OnClickListener {

	final VersionData versionData;
	final SettingsActivity activity;

	UpdateCancelListener(SettingsActivity settingsactivity, VersionData appinfodata){
		activity = settingsactivity;
		versionData = appinfodata;
	}

	public final void onClick(DialogInterface dialoginterface, int i){
		if (!TextUtils.equals("1", versionData.forceUpdate))
			dialoginterface.dismiss();
	}
}
