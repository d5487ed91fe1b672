/*
 * Downloads the file named by a URL in the start Intent, saves it in the app's cache directory,
 * and opens it with the package installer, showing progress in one notification. As an
 * IntentService it runs onHandleIntent on a worker thread, one Intent at a time, so the blocking
 * HTTP read and file write stay off the main thread. Each call rebuilds the manager and builder
 * fields and posts every update under notification id 0, so each update replaces the last. Any
 * exception switches the notification to a failure text, and both streams are closed in finally.
 */
package com.mivetia.yiyi.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.mivetia.yiyi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包的服务
 */
public class DownloadService extends IntentService {
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        FileOutputStream saveFileStream = null;
        InputStream inputStream = null;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        String appName = getString(getApplicationInfo().labelRes);
        int appIconRes = getApplicationInfo().icon;
        notificationBuilder.setContentTitle(appName).setSmallIcon(appIconRes);
        // noinspection ConstantConditions
        String urlStr = intent.getStringExtra("");
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            //设置连接超时时间和读取时间
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // The package is saved as it comes, so it is asked for uncompressed.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            // getContentLength returns -1 when the server sends no length; the progress formula
            // below checks for this.
            long fileLength = conn.getContentLength();
            inputStream = conn.getInputStream();
            // Asks the image-loader utility for the cache directory, preferring external storage
            // when it is available.
            File cacheDir = StorageUtils.getCacheDirectory(this, true);
            final int bufferSize = 1024 * 10;
            byte[] buffer = new byte[bufferSize];
            long totalRead = 0;
            int hasRead;
            // The file name is the text after the last slash, so ".../files/app.apk" gives
            // "app.apk". A URL ending in "/" gives an empty name, the stream then targets the
            // directory itself, and opening it fails into the catch.
            String fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1, urlStr.length());
            File file = new File(cacheDir, fileName);
            saveFileStream = new FileOutputStream(file);
            int newProgress = 0;
            int oldProgress;
            while ((hasRead = inputStream.read(buffer)) != -1) {
                //累计读取长度//写入到文件中
                totalRead += hasRead;
                saveFileStream.write(buffer, 0, hasRead);
                oldProgress = newProgress;
                // Multiplying in long before dividing keeps whole percentages: 500,000 of
                // 2,000,000 bytes gives 50,000,000 / 2,000,000 = 25. An unknown length leaves
                // progress at 0.
                newProgress = fileLength > 0 ? (int) (totalRead * 100 / fileLength) : 0;
                // Notifies only when the whole percentage changes, so there are at most about 100
                // updates instead of one per 10 KB buffer.
                if (newProgress != oldProgress) {
                    notificationBuilder.setContentText(getString(R.string.download_progress, newProgress))
                            .setProgress(100, newProgress, false);
                    Intent data = new Intent();
                    // The in-progress notification gets an empty content intent;
                    // FLAG_CANCEL_CURRENT cancels the earlier PendingIntent for request code 0
                    // before this one is made.
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, data, PendingIntent.FLAG_CANCEL_CURRENT);
                    notificationBuilder.setContentIntent(contentIntent);
                    notificationManager.notify(0, notificationBuilder.build());
                }
            }
            notificationBuilder.setContentText("下载成功").setProgress(0, 0, false);
            Intent install = new Intent(Intent.ACTION_VIEW);
            // startActivity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Makes the saved file readable by other processes such as the installer; start()
            // launches chmod without waiting for it to finish.
            new ProcessBuilder("chmod", "644", file.toString()).start();
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(install);
            // Reuses the install intent as the notification's tap target so the installer can be
            // opened again later.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, install, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(contentIntent);
            Notification notification = notificationBuilder.build();
            // Assigning FLAG_AUTO_CANCEL replaces any other flags and removes the notification
            // once it is tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(0, notification);
        } catch (Exception e) {
            Log.e("DownloadService", "download apk file error", e);
            notificationBuilder.setContentText("下载失败").setProgress(0, 0, false);
            notificationManager.notify(0, notificationBuilder.build());
        } finally {
            // Each close has its own try, so a failure closing one stream does not skip the other.
            if (saveFileStream != null) {
                try {
                    saveFileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
