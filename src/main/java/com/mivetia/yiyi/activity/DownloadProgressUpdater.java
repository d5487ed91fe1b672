/*
 * Runnable posted to the UI thread by MainActivity.downloadApk; it writes a whole-number
 * percentage into downloadDialog, so 42 shows as 正在下载42%.
 */
package com.mivetia.yiyi.activity;

import com.mivetia.yiyi.utils.LogUtils;

final class DownloadProgressUpdater implements Runnable {
    final MainActivity activity;
    private final int progress;

    DownloadProgressUpdater(MainActivity mainActivity, int progress) {
        this.activity = mainActivity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.activity.downloadDialog.setMessage("正在下载" + this.progress + "%");
        LogUtils.log();
    }
}
