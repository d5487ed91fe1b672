package com.mivetia.yiyi.activity.mine.settings;

import com.mivetia.yiyi.utils.LogUtils;

final class DownloadProgressRunnable implements Runnable {

	final SettingsActivity activity;
	private final int progress;

	DownloadProgressRunnable(SettingsActivity settingsactivity, int i){
		activity = settingsactivity;
		progress = i;
	}

	public final void run(){
		activity.progressDialog3.setMessage((new StringBuilder()).append("正在下载").append(progress).append("%").toString());
		String s = SettingsActivity.TAG;
		(new StringBuilder()).append("正在下载").append(progress).append("%").toString();
		LogUtils.log();
	}
}
