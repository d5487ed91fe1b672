/*
 * Carries one download percentage onto the UI thread, where it rewrites the settings screen's
 * download dialog message; for example, 42 gives 正在下载42%.
 */
package com.mivetia.yiyi.activity.mine.settings;

import com.mivetia.yiyi.utils.LogUtils;

final class DownloadProgressRunnable implements Runnable {

	final SettingsActivity activity;
	private final int progress;

	DownloadProgressRunnable(SettingsActivity settingsActivity, int progress){
		activity = settingsActivity;
		this.progress = progress;
	}

	public final void run(){
		activity.downloadDialog.setMessage("正在下载" + progress + "%");
		LogUtils.log();
	}
}
