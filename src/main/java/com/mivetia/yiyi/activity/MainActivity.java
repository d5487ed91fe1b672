/*
 * Main screen: a four-tab host (home, discover, wish list, mine) whose toolbar look changes with
 * the selected tab, plus a search bar that opens a search dialog. At creation it sends a version
 * check (request code 100) and, when logged in, a wish-list fetch (code 1000); both replies arrive
 * in onResult. A forced update shows a dialog whose confirm button starts an AsyncTask. That task
 * streams the APK to the cache directory, posts percentages to downloadDialog and launches the
 * system installer. EventBus connects it to other screens: event 103 re-initialises IM and reloads
 * the wish list, 1111 reloads it, and a loaded wish list posts 200.
 */
package com.mivetia.yiyi.activity;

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
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.search.SearchFragment;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.fragment.NewHomeFragment;
import com.mivetia.yiyi.fragment.MineFragment;
import com.mivetia.yiyi.fragment.FindFragment;
import com.mivetia.yiyi.fragment.WishFragment;
import com.mivetia.yiyi.im.ImManager;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.VersionData;
import com.mivetia.yiyi.utils.AppUtils;
import com.mivetia.yiyi.utils.CacheManager;
import com.mivetia.yiyi.utils.LogUtils;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.MyFragmentTabHost;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MainActivity extends BaseActivity implements View.OnClickListener, TabHost.OnTabChangeListener {
    private LinearLayout searchLayout;
    /**
     * Package-visible so MainTabClickListener can read and switch the current tab.
     */
    MyFragmentTabHost tabHost;

    /**
     * Runs downloadApk on a background thread with the first URL argument. onPostExecute runs on
     * the UI thread and dismisses the dialog after success and failure alike, because downloadApk
     * catches its own exceptions.
     */
    private final class DownloadTask extends AsyncTask<String, Void, Void> {
        private DownloadTask() {
        }

        @Override
        protected final Void doInBackground(String... urls) {
            MainActivity.this.downloadApk(urls[0]);
            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            MainActivity.this.downloadDialog.dismiss();
        }
    }

    /**
     * Puts the icon above the label in android.R.id.text1. Width 0 with weight 1 makes the four
     * tab views share the widget's width equally.
     */
    private View createTabView(String tabName, int resId) {
        View tabView = getLayoutInflater().inflate(R.layout.tabitem, null);
        TextView tab_tv = (TextView) tabView.findViewById(android.R.id.text1);
        tab_tv.setText(tabName);
        tab_tv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        tabView.setLayoutParams(layoutParams);
        return tabView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        resetSwipe();
        this.tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        this.tabHost.setup(this.context, getSupportFragmentManager());
        this.tabHost.addTab(this.tabHost.newTabSpec("home").setIndicator(createTabView("首页", R.drawable.selector_tab_home)), NewHomeFragment.class);
        this.tabHost.addTab(this.tabHost.newTabSpec("select").setIndicator(createTabView("发现", R.drawable.selector_tab_select)), FindFragment.class);
        this.tabHost.addTab(this.tabHost.newTabSpec("wish").setIndicator(createTabView("心愿单", R.drawable.selector_tab_wish)), WishFragment.class);
        this.tabHost.addTab(this.tabHost.newTabSpec("mine").setIndicator(createTabView("我的", R.drawable.selector_tab_mine)), MineFragment.class);
        this.tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // Only the home tab's view gets this listener, so tapping home while already on home posts
        // event 8888 instead of doing nothing.
        this.tabHost.getTabWidget().getChildAt(0).setOnClickListener(new MainTabClickListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        this.searchLayout = (LinearLayout) findViewById(R.id.lySearch);
        this.searchLayout.setOnClickListener(this);
        // Registered before any request is sent so that events posted from replies are received;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        this.tabHost.setOnTabChangedListener(this);
        // The change listener is attached only after the tabs are added, so it is called here by
        // hand to apply the home toolbar state for the first tab.
        onTabChanged("home");
        // Version check; the reply is handled in onResult under request code 100, with the given
        // text shown while it loads.
        RequestParams params = new RequestParams();
        params.put("clientVersion", AppUtils.getVersionName(this.context));
        params.put("size", 5);
        get("getVersionInfo", params, BaseRespData.class, 100, true, "正在检测新版本");
        loadWishList();
        // Logged-out users get IM set up later, when event 103 arrives.
        if (app.isLogin()) {
            ImManager.getInstance().initialize(this.context);
        }
    }

    /**
     * Does nothing when logged out; otherwise requests the current wish list's favourites under
     * request code 1000.
     */
    private void loadWishList() {
        if (app.isLogin()) {
            RequestParams params = new RequestParams();
            params.put("wishListId", app.getUserData().getWishListId());
            get("wishlist/getFavouriteList", params, BaseRespData.class, 1000, true);
        }
    }

    @Override
    protected final void onResult(int reqCode, BaseRespData respData) {
        super.onResult(reqCode, respData);
        if (reqCode == 1000) {
            try {
                JSONObject json = JSON.parseObject(respData.data);
                app.setWishImageUrls(JSON.parseArray(json.getString("imageUrls"), String.class));
                EventBus.getDefault().post(new EventMessage(200, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (reqCode == 100) {
            VersionData versionData = JSON.parseObject(respData.data, VersionData.class);
            if (TextUtils.equals("1", versionData.forceUpdate) && TextUtils.equals("1", versionData.hasNewVersion)) {
                new AlertDialog.Builder(this.context).setTitle(versionData.updateTitle).setCancelable(false).setMessage(versionData.updateMessage).setPositiveButton("更新", new UpdateConfirmClickListener(this, versionData)).setNegativeButton("暂不更新", new UpdateCancelClickListener(this, versionData)).create().show();
            }
        }
    }

    /**
     * Null until startUpdateDownload runs; DownloadProgressUpdater and DownloadTask rely on it
     * being set first.
     */
    ProgressDialog downloadDialog;

    /**
     * Spinner style is used, so progress appears as message text through DownloadProgressUpdater
     * rather than as a bar. The dialog cannot be cancelled, so it stays up until DownloadTask
     * dismisses it.
     */
    public final void startUpdateDownload(String apkUrl) {
        this.downloadDialog = new ProgressDialog(this.context);
        this.downloadDialog.setTitle("正在下载");
        this.downloadDialog.setMessage("请稍后...");
        this.downloadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.downloadDialog.setCancelable(false);
        this.downloadDialog.show();
        new DownloadTask().execute(apkUrl);
    }

    /**
     * Runs on DownloadTask's background thread. Connect and read each time out after 10 seconds.
     * The file name is whatever follows the last slash of the URL, e.g. "a/b/app.apk" gives
     * "app.apk". A URL with no slash gives lastIndexOf -1, so the whole URL is used. On success it
     * starts the installer and finishes this activity; on any exception it shows a failure toast
     * and finishes as well.
     */
    public final void downloadApk(String apkUrl) {
        InputStream is = null;
        FileOutputStream fos = null;
        int lastProgress = 0;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // The package is saved as it comes, so it is asked for uncompressed.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            // getContentLength is -1 when the server sends no length; the progress line below then
            // reports 0 throughout.
            long length = conn.getContentLength();
            is = conn.getInputStream();
            com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(this, true);
            File file = new File(CacheManager.getInstance().getCacheDir(), apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length()));
            fos = new FileOutputStream(file);
            long total = 0;
            byte[] buffer = new byte[10240];
            while (true) {
                int len = is.read(buffer);
                // End of stream: the whole body has been written, so the installer is started with
                // the file URI and the APK MIME type.
                if (len == -1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // make the downloaded package readable for the installer
                    new ProcessBuilder("chmod", "644", file.toString()).start();
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    startActivity(intent);
                    finish();
                    break;
                }
                total += len;
                fos.write(buffer, 0, len);
                // The multiplication is done in long, so large files do not overflow. Example:
                // 5120 bytes read of 20480 gives 512000 / 20480 = 25.
                int progress = length > 0 ? (int) ((100 * total) / length) : 0;
                // Posting only when the percentage changes keeps UI updates to at most about 101
                // per download, whatever the buffer count.
                if (progress != lastProgress) {
                    runOnUiThread(new DownloadProgressUpdater(this, progress));
                }
                lastProgress = progress;
            }
        } catch (Exception e) {
            Log.e(TAG, "download apk file error", e);
            // showToast is posted to the UI thread because this catch block runs on the background
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("下载失败");
                }
            });
            finish();
        } finally {
            // Each stream is closed on its own, so a failure closing one does not skip the other;
            // close errors are only printed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.tabHost.getCurrentTab() != 0) {
            this.tabHost.setCurrentTab(0);
            return;
        }
        long backNowTime = System.currentTimeMillis();
        if (backNowTime - this.lastBackPressTime < 2000) {
            ImManager.getInstance().destroy(getApplicationContext());
            finish();
            return;
        }
        showToast("再按一次返回键退出程序");
        this.lastBackPressTime = backNowTime;
    }

    /**
     * Starts at 0, so the first press on home is always far more than 2000 ms after it and only
     * shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onDestroy() {
        // Unregistering here keeps the bus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
        ImManager.getInstance().destroy(getApplicationContext());
        super.onDestroy();
    }

    @Override
    public void onTabChanged(String tabId) {
        LogUtils.log();
        if (TextUtils.equals(tabId, "home")) {
            findViewById(R.id.lySearch).setVisibility(View.VISIBLE);
            this.toolbar.setBackgroundColor(getResources().getColor(R.color.style_color_primary));
            this.titleView.setVisibility(View.GONE);
            this.titleDivider.setVisibility(View.GONE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            findViewById(R.id.lySearch).setVisibility(View.GONE);
            this.toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            this.titleView.setVisibility(View.VISIBLE);
            this.titleDivider.setVisibility(View.VISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            if (TextUtils.equals(tabId, "select")) {
                setTitle("发现");
            } else if (TextUtils.equals(tabId, "wish")) {
                if (!app.isLogin()) {
                    startActivity(new Intent(this.context, LoginActivity.class));
                }
                setTitle("心愿单");
            } else if (TextUtils.equals(tabId, "mine")) {
                setTitle("我的");
            }
        }
    }

    /**
     * greenrobot EventBus delivers to this method on the main thread because of its name. Other
     * codes, such as 200 posted by onResult, are ignored here.
     */
    public void onEventMainThread(EventMessage message) {
        if (message.getCode() == 103) {
            ImManager.getInstance().initialize(getApplicationContext());
            loadWishList();
        } else if (message.getCode() == 1111) {
            // A wish list was deleted: its images are no longer added.
            loadWishList();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search bar is handled; it opens SearchFragment as a dialog with an empty tag.
        switch (v.getId()) {
            case R.id.lySearch:
                new SearchFragment().show(getSupportFragmentManager(), "");
                return;
            default:
                return;
        }
    }
}
