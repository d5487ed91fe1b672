/*
 * Handles the 暂不更新 button of the update dialog. It calls dismiss itself only when the version
 * data's forceUpdate flag is not "1".
 */
package com.mivetia.yiyi.activity.mine.settings;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.mivetia.yiyi.model.VersionData;

final class UpdateCancelListener implements android.content.DialogInterface.OnClickListener {

	final VersionData versionData;
	final SettingsActivity activity;

	UpdateCancelListener(SettingsActivity settingsActivity, VersionData versionData){
		activity = settingsActivity;
		this.versionData = versionData;
	}

	public final void onClick(DialogInterface dialog, int which){
		if (!TextUtils.equals("1", versionData.forceUpdate))
			dialog.dismiss();
	}
}
