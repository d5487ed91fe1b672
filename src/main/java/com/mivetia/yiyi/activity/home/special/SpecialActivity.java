/*
 * Shows one special topic in a WebView. It fetches the topic info for an id taken from the
 * launching intent, loads the topic's page URL into the WebView, and builds share data from the
 * same response. The topic history screen is opened for a result, and the id it returns starts a
 * new fetch that reloads the page and rebuilds the share data. The share menu opens a dialog whose
 * callbacks pass the prepared data to the chosen platform through the helper, so sharing only
 * happens after the first response has arrived. Back presses step through WebView history before
 * the screen closes, and WebView timers follow the activity's pause and resume.
 */
package com.mivetia.yiyi.activity.home.special;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.ShareData;
import com.mivetia.yiyi.model.SpecialData;
import com.mivetia.yiyi.utils.ShareHelper;
import com.mivetia.yiyi.view.ShareDialog;

public class SpecialActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, ShareDialog.ShareDialogListener {

    /**
     * Topic id placed in the request path; it is set from the intent in onCreate and replaced by
     * the id the history screen returns.
     */
    private String specialId;
    private WebView specialWebView;
    /**
     * Stays null until the first topic response arrives; the share menu and every share callback
     * check it, so nothing is shared before then.
     */
    private ShareData shareData;
    /**
     * Assigned in the same response branch as shareData, and the dialog that reaches the WeChat
     * callbacks is only shown once shareData is set.
     */
    private UMSocialService socialService;
    private ShareHelper shareHelper;

    /**
     * Sends a GET for the current specialId under action code 100, which onResult uses to route
     * the response; each call replaces the page and the share data.
     */
    private void requestTopicInfo() {
        get("specialTopics/" + specialId + "/topicInfo", "transformUrl",
                null, BaseRespData.class, 100, false, null);
    }

    @Override
    protected final void onResult(int action, BaseRespData data) {
        super.onResult(action, data);
        switch (action) {
            case 100:
                // The "topicInfo" member is read as a string and parsed a second time into
                // SpecialData, so the body is decoded in two steps.
                JSONObject res = JSON.parseObject(data.data);
                SpecialData specialData = JSON.parseObject(res.getString("topicInfo"), SpecialData.class);

                String url = specialData.getTopicUrl();

                // The settings are applied before loadUrl, so the first load already runs with
                // JavaScript and DOM storage enabled and bypasses the cache.
                WebSettings settings = specialWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setBuiltInZoomControls(false);
                settings.setDomStorageEnabled(true);
                settings.setSupportZoom(true);
                settings.setLoadWithOverviewMode(true);
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                specialWebView.setDownloadListener(new SpecialDownloadListener(this));
                try {
                    specialWebView.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Links followed after this point go through TopicWebViewClient, which keeps them
                // inside this WebView.
                specialWebView.setWebViewClient(new TopicWebViewClient());

                shareData = new ShareData();
                shareData.description = specialData.getTopicSummary();
                shareData.imgUrl = specialData.getFaceImageUrl();
                // The share link is the same URL that was loaded into the WebView.
                shareData.link = specialData.getTopicUrl();
                shareData.title = specialData.getTopicTitle();

                socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
                shareHelper = new ShareHelper(context, socialService);
                // The data is handed to the helper ahead of time, so the later shareTo calls only
                // need the target platform.
                shareHelper.share(this, shareData, "", 6000);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Repeated rapid taps are ignored; the method returns false on every path.
        if (JApplication.isFastClick()) {
            return false;
        }
        switch (menuItem.getItemId()) {
            case R.id.action_history:
                // Request code 110 matches the branch in onActivityResult that reloads the chosen
                // topic.
                startActivityForResult(new Intent(this, SpecialHistoryListActivity.class), 110);
                break;
            case R.id.action_share:
                if (shareData != null) {
                    ShareDialog.show(context, this);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void onWechatCircleShare() {
        // WeChat targets first check that the client is installed and show a toast if it is
        // missing; only then is the shareData check made.
        if (!socialService.getConfig().getSsoHandler(10085).isClientInstalled()) {
            showToast("");
        } else if (shareData != null) {
            shareHelper.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    @Override
    public final void onWechatShare() {
        if (!socialService.getConfig().getSsoHandler(10086).isClientInstalled()) {
            showToast("");
        } else if (shareData != null) {
            shareHelper.shareTo(SHARE_MEDIA.WEIXIN);
        }
    }

    @Override
    public final void onSinaShare() {
        // Sina sharing does not check for an installed client.
        if (shareData != null) {
            shareHelper.shareTo(SHARE_MEDIA.SINA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the history screen without a pick delivers no data intent, so the current topic
        // stays loaded.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 110:
                // Only the request code and the presence of data are checked, not the result code.
                specialId = data.getStringExtra("specialId");
                requestTopicInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        setTitle("");
        specialId = getIntent().getStringExtra("specialId");

        // The WebView has to be found before requestTopicInfo, because the response handler
        // configures it and loads into it.
        specialWebView = (WebView) findViewById(R.id.web_special);
        requestTopicInfo();
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_special, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the superclass teardown, so its resources are released
        // together with the activity.
        specialWebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with page history goes back one page and consumes the key; other keys use the
        // default handling; back without history finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && specialWebView.canGoBack()) {
            specialWebView.goBack();
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        this.finish();
        return false;
    }

    @Override
    public void onPause() {
        // WebView timers are paused while the activity is in the background and resumed in
        // onResume.
        specialWebView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        specialWebView.resumeTimers();
        super.onResume();
    }

    final class TopicWebViewClient extends WebViewClient {

        /**
         * Loads the url in this WebView instead of the system browser.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any progress indicator the activity shows is hidden before the error toast, so a
            // failed load does not leave it spinning.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).hideProgress();
            }
            showToast("网页加载出错,请稍后再试!");
        }
    }
}
