/*
 * Runs the settings screen: it shows the cache size and lets the user clear it, shows or hides
 * account rows by login state and user type, logs out, and checks for and installs a new app
 * version. A version check is sent with request code 100 and a logout with 101, and onResult
 * handles each reply. The update dialog's listeners call startDownload, which runs DownloadTask;
 * its background downloadApk reports progress through DownloadProgressRunnable. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.mivetia.yiyi.activity.mine.settings;

import de.greenrobot.event.EventBus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.GuideActivity;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.VersionData;
import com.mivetia.yiyi.utils.AppUtils;
import com.mivetia.yiyi.utils.CacheManager;
import com.mivetia.yiyi.utils.event.EventMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *  设置界面
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout updatePassLayout;
    private LinearLayout loginOutLayout;
    private View line1;
    private View line2;
    private LinearLayout clearCacheLayout;
    private TextView encourageText;
    private TextView guideText;
    private TextView checkVersionText;
    private RadioGroup pushGroup;
    private RadioGroup voiceGroup;
    private TextView cacheSizeText;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Paired with the unregister in onDestroy; while registered, onEventMainThread receives
        // posted EventMessages.
        EventBus.getDefault().register(this);

        titleView.setText("设置");

        updatePassLayout = (LinearLayout)findViewById(R.id.lyUpdatePass);
        loginOutLayout = (LinearLayout)findViewById(R.id.lyLoginOut);
        line1 = findViewById(R.id.view_line1);
        line2 = findViewById(R.id.view_line2);
        clearCacheLayout = (LinearLayout)findViewById(R.id.lyClearCache);
        encourageText = (TextView)findViewById(R.id.tvEncourage);
        guideText = (TextView)findViewById(R.id.tvGuide);
        checkVersionText = (TextView)findViewById(R.id.tvCheckVersion);
        pushGroup = (RadioGroup)findViewById(R.id.groupPush);
        voiceGroup = (RadioGroup)findViewById(R.id.groupVoice);
        cacheSizeText = (TextView)findViewById(R.id.tvCacheSize);

        loginOutLayout.setOnClickListener(this);
        updatePassLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        encourageText.setOnClickListener(this);
        guideText.setOnClickListener(this);
        checkVersionText.setOnClickListener(this);

        checkVersionText.setText("检测新版本   " + AppUtils.getVersionName(context));

        updateCacheSize();

        updateLoginViews();

        pushGroup.setOnCheckedChangeListener(new PushRadioListener(this));
        voiceGroup.setOnCheckedChangeListener(new VoiceRadioListener(this));
    }

    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The logout row and its two divider lines show only when logged in. The password row shows
     * only when logged in and the user type is "100"; any other type hides it.
     */
    private void updateLoginViews() {
        if (JApplication.getInstance().isLogin()) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            loginOutLayout.setVisibility(View.VISIBLE);
        } else {
            loginOutLayout.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        if (JApplication.getInstance().isLogin() && TextUtils.equals("100", JApplication.getInstance().getUserData().getUserType())) {
            LinearLayout ly = (LinearLayout)findViewById(R.id.lyUpdatePassWord);
            ly.setVisibility(View.VISIBLE);
        } else {
            LinearLayout ly = (LinearLayout)findViewById(R.id.lyUpdatePassWord);
            ly.setVisibility(View.GONE);
        }
    }

    protected final void onResult(int code, BaseRespData result) {
        super.onResult(code, result);
        switch (code)
        {
            case 100:
                // result.data of the version reply is parsed as VersionData. A dialog appears only
                // when hasNewVersion is "1", and it can't be cancelled with the back key, so one
                // of its two buttons must be used.
                VersionData versionData = JSON.parseObject(result.data, VersionData.class);
                if (TextUtils.equals("1", versionData.hasNewVersion)) {
                    new AlertDialog.Builder(context).setTitle(versionData.updateTitle).setCancelable(false)
                            .setMessage(versionData.updateMessage)
                            .setPositiveButton("更新", new UpdateConfirmListener(this, versionData))
                            .setNegativeButton("暂不更新", new UpdateCancelListener(this, versionData))
                            .create().show();
                }
                break;

            case 101:
                // For the logout reply, the stored user info is cleared, event 104 is posted for
                // other screens, and this screen closes.
                JApplication.getInstance().clearUserInfo();
                EventBus.getDefault().post(new EventMessage(104, null));
                finish();
                break;
        }
    }

    //下载apk
    public final void startDownload(String url){
        // The dialog is stored in the field before the task starts, because
        // DownloadProgressRunnable and DownloadTask.onPostExecute both read downloadDialog.
        downloadDialog = new ProgressDialog(context);
        downloadDialog.setTitle("正在下载");
        downloadDialog.setMessage("请稍后...");
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为圆形进度条
        downloadDialog.setCancelable(false);//设置进度条是否可以按退回键取消
        downloadDialog.show();
        new DownloadTask().execute(url);//启动异步下载task
    }

    //下载apk
    public final void downloadApk(String urlStr)
    {
        // Runs on DownloadTask's background thread, so each UI change here goes through
        // runOnUiThread.
        InputStream inStream = null;
        FileOutputStream outStream = null;
        long total;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestMethod("GET");
            httpConn.setDoOutput(false);
            httpConn.setConnectTimeout(10000);
            httpConn.setReadTimeout(10000);
            httpConn.setRequestProperty("Connection", "Keep-Alive");
            httpConn.setRequestProperty("Charset", "UTF-8");
            // The package is saved as it comes, so it is asked for uncompressed.
            httpConn.setRequestProperty("Accept-Encoding", "identity");
            httpConn.connect();
            // getContentLength gives -1 when the server sends no length; the percent below then
            // stays 0 and no progress is posted.
            total = httpConn.getContentLength();
            inStream = httpConn.getInputStream();

            StorageUtils.getCacheDirectory(this, true);

            // The file is named after the last path segment of the URL; for example,
            // .../files/app.apk is saved as app.apk in the CacheManager cache folder, and any file
            // of that name there is overwritten.
            String fileName = urlStr.substring(urlStr.lastIndexOf("/")+1 ,urlStr.length());
            File file = new File(CacheManager.getInstance().getCacheDir(), fileName);
            outStream = new FileOutputStream(file);
            byte[] buf = new byte[1024*10];
            long curr = 0;
            int pc = 0;
            int len;
            while ((len = inStream.read(buf)) != -1)
            {
                curr += len;
                outStream.write(buf, 0, len);
                // curr * 100 is computed in long, so a 30 MB package (about 3,100,000,000 at the
                // end) can't overflow int. For example, 20,480 bytes of 2,048,000 gives 1.
                int pn = total > 0 ? (int)(curr * 100/total) : 0;
                // A UI update is posted only when the whole percent changes, not once per 10 KB
                // buffer.
                if (pn != pc) {
                    runOnUiThread(new DownloadProgressRunnable(this, pn));
                }
                pc = pn;
            }
            //下载成功，安装
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The file sits in the app's own cache folder, so it is made readable by all apps,
            // which lets the package installer open it through the file URI.
            file.setReadable(true, false);

            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // Any failure, from a bad URL to a broken read, ends up here: it is logged, a 下载失败
            // toast is shown on the UI thread, and the screen closes.
            Log.e(TAG, "download apk file error", e);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("下载失败");
                }
            });
            finish();
        } finally {
            // Each stream is closed in its own try, so a failure while closing the file still lets
            // the network stream close.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }

    //更新缓存大小
    public final void updateCacheSize() {
        // Reads only the CacheManager cache folder, which is where downloadApk saves packages and
        // which ClearCacheTask empties.
        long total = 0l;
        total += CacheManager.getFolderSize(CacheManager.getInstance().getCacheDir());

        String s = CacheManager.formatSize(total);
        // A size of zero or less is shown as 0KB instead of whatever formatSize returns.
        if (total <= 0) {
            cacheSizeText.setText("0KB");
        } else {
            cacheSizeText.setText(s);
        }
    }

    public void onClick(View view) {
        if (JApplication.isFastClick())
            return;

        Intent intent;
        switch (view.getId())
        {
            case R.id.lyUpdatePass://修改密码
                // Users who are not logged in are sent to LoginActivity instead of the password
                // screen.
                if (JApplication.getInstance().isLogin()) {
                    intent = new Intent(context, UpdatePassActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.lyLoginOut://退出账号
                // Request code 101 sends the reply to the logout branch of onResult.
                post("logout", null, BaseRespData.class, 101, true, "正在登出账号");
                break;

            case R.id.lyClearCache:
                new ClearCacheTask().execute();
                break;

            case R.id.tvEncourage://给个鼓励
                // The market: URI, built from the running package name, opens this app's page in
                // whichever store app handles it.
                intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                break;

            case R.id.tvGuide://使用指南
                intent = new Intent(context, GuideActivity.class);
                intent.putExtra("tag", 1);
                startActivity(intent);
                break;

            case R.id.tvCheckVersion://检查新版本
                RequestParams params = new RequestParams();
                // The installed version code is sent as clientVersion, and request code 100 sends
                // the reply to the update branch of onResult.
                params.put("clientVersion", AppUtils.getVersionCode(context));
                get("getVersionInfo", params, BaseRespData.class, 100, true, "正在检测新版本");
                break;
        }
    }

    /**
     * Package-private so that DownloadProgressRunnable can reach it; it is null until
     * startDownload first runs.
     */
    ProgressDialog downloadDialog;

    private final class DownloadTask extends AsyncTask<String, Void, Void>{
        //doInBackground方法内部执行后台任务,不可在此方法内修改UI
        protected Void doInBackground(String... params) {
            String url = params[0];
            // downloadApk catches its own exceptions, so onPostExecute runs after both success and
            // failure.
            downloadApk(url);
            return null;
        }

        //onPostExecute方法用于在执行完后台任务后更新UI,显示结果
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            downloadDialog.dismiss();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventMessage while the activity is
     * registered. Only code 103 is acted on; it refreshes the rows that depend on login.
     */
    public void onEventMainThread(final EventMessage eventMessage) {
        if (eventMessage.getCode() == 103) {
            updateLoginViews();
        }
    }

    private final class ClearCacheTask extends AsyncTask<Void,Void,Void> {

        @Override
        protected final Void doInBackground(Void... params) {
            // Clearing runs off the main thread, and onPostExecute then recomputes the size on the
            // main thread so the label shows the new total.
            CacheManager.clearFolder(CacheManager.getInstance().getCacheDir().getAbsolutePath());
            return null;
        }
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            updateCacheSize();
        }
    }

}
