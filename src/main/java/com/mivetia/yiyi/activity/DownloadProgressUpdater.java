package com.mivetia.yiyi.activity;

import com.mivetia.yiyi.utils.LogUtils;

final class DownloadProgressUpdater implements Runnable {
    final MainActivity activity;
    private final int progress;

    DownloadProgressUpdater(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.progress = i;
    }

    @Override
    public final void run() {
        this.activity.progressDialog2.setMessage("正在下载" + this.progress + "%");
        String tag = MainActivity.TAG;
        new StringBuilder("正在下载").append(this.progress).append("%");
        LogUtils.log();
    }
}
