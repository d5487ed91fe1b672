/*
 * Shows one case's detail page in a WebView and lets the user like it, share it or start a custom
 * order for it. onCreate reads the caseId extra, sends the detail request with action 100 and
 * disables the like, share and want buttons. onResult handles 100 by building the share data,
 * creating the share service, loading the page and showing the like count, then it enables the
 * buttons. A like tap posts with action 111, and that reply stores the liked flag in sharedUtils
 * and enables the buttons again; the share callbacks use socialService and shareHelper, which
 * exist only after the detail reply, so the buttons must stay disabled until then.
 */
package com.mivetia.yiyi.activity.home.theme;

import com.alibaba.fastjson.JSON;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.mivetia.yiyi.activity.home.special.SpecialDownloadListener;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.ShareData;
import com.mivetia.yiyi.model.ThemeInfoData;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.DialogUtils;
import com.mivetia.yiyi.utils.ShareHelper;
import com.mivetia.yiyi.view.ShareDialog;
import com.mivetia.yiyi.view.ShareDialog.ShareDialogListener;

public class ThemeCaseDetailActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener,
        View.OnClickListener, ShareDialogListener {

    private WebView webView;
    /**
     * Null until the detail reply; each share callback checks it before calling shareTo.
     */
    private ShareData shareData;

    private TextView shareView;
    private TextView likeView;
    private TextView wantView;

    private final String sourceTag = "c";

    private View blankView;
    private LinearLayout popLayout;
    private View commitSuccessView;
    private Animation showAnim;
    private Animation hideAnim;
    private Animation fadeAnim;

    private EditText phoneInput;
    private EditText nameInput;
    private EditText ideaInput;

    private UMSocialService socialService;
    private ShareHelper shareHelper;

    private String caseId;
    private boolean pending = false;
    /**
     * Set back to false at the end of every like tap, so it never stays true between taps.
     */
    private boolean likeRequested = false;
    /**
     * Read from sharedUtils once the detail arrives. Once it is true, tapping like only shows a
     * message and sends no request.
     */
    private boolean liked;

    private View questionPanel;
    private TextView callPhoneView;
    private ImageView closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_detial);
        setTitle("因人而艺");

        webView = (WebView) findViewById(R.id.webview);
        shareView = (TextView) findViewById(R.id.tv_share);
        likeView = (TextView) findViewById(R.id.tv_like);
        wantView = (TextView) findViewById(R.id.tv_want);

        popLayout = (LinearLayout) findViewById(R.id.layout_pop);
        phoneInput = (EditText) findViewById(R.id.et_customer_phone);
        nameInput = (EditText) findViewById(R.id.et_customer_name);
        ideaInput = (EditText) findViewById(R.id.et_customer_idea);
        blankView = findViewById(R.id.view_blank);
        commitSuccessView = findViewById(R.id.layout_commit_success);
        questionPanel = findViewById(R.id.layout_question);
        callPhoneView = (TextView) findViewById(R.id.call_phone);
        closeView = (ImageView) findViewById(R.id.iv_close);

        // The question panel starts hidden; the toolbar question item shows it and the close icon
        // hides it again.
        questionPanel.setVisibility(View.GONE);

        // 载入动画
        showAnim = AnimationUtils.loadAnimation(context, R.anim.view_pop_show);
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.view_pop_hide);
        fadeAnim = AnimationUtils.loadAnimation(context, R.anim.bg_fade_wait);

        // The same id is sent with the detail request, sent with like requests, and used in the
        // sharedUtils key.
        caseId = getIntent().getStringExtra("caseId");
        RequestParams params = new RequestParams();
        params.put("caseId", caseId);
        // The action code routes the reply in onResult: 100 is the detail, 111 is a like.
        get("case/getCaseDetailsInfo", "transformUrl", params, BaseRespData.class,
                100, true, null);

        shareView.setOnClickListener(this);
        likeView.setOnClickListener(this);
        wantView.setOnClickListener(this);
        commitSuccessView.setOnClickListener(this);
        blankView.setOnClickListener(this);
        // A tap on the toolbar title (id toolbar_title) scrolls the page back to the top.
        titleView.setOnClickListener(this);
        callPhoneView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        toolbar.setOnMenuItemClickListener(this);
        // Buttons stay off until onResult handles action 100, since sharing needs socialService
        // and liking needs the liked flag read from sharedUtils.
        disableButtons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_theme_case_detail, menu);
        return true;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_question:
                questionPanel.setVisibility(View.VISIBLE);
                break;
        }

        return false;
    }

    @Override
    protected final void onResult(int action, BaseRespData data) {
        super.onResult(action, data);
        switch (action) {
            case 100:
                // The reply's data string is parsed twice: first as an object to pull out the
                // "cases" string, then that string into ThemeInfoData.
                ThemeInfoData info = JSON.parseObject(JSON.parseObject(data.data).getString("cases"), ThemeInfoData.class);

                shareData = new ShareData();
                shareData.description = info.getCaseDesc();
                shareData.imgUrl = info.getImageUrl();
                shareData.link = info.getCaseDetailsUrl();
                shareData.title = info.getCaseName();
                // The share service is made here, not in onCreate, so socialService stays null
                // until the first detail reply arrives.
                socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
                shareHelper = new ShareHelper(context, socialService);

                // Hands shareData to the helper; the share callbacks later call shareTo on this
                // same helper.
                shareHelper.share(this, shareData, "0", 6000);
                String url = CommonUtils.buildUrl(info.getCaseDetailsUrl());
                // JavaScript and DOM storage are turned on for the loaded page, and LOAD_NO_CACHE
                // makes each load fetch from the network instead of the cache.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setBuiltInZoomControls(false);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.setDownloadListener(new SpecialDownloadListener(this));
                // A failure to load is only printed, so the like count and buttons below are still
                // set up.
                try {
                    webView.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // parseInt throws NumberFormatException if the count string is null or not a plain
                // integer; "12" gives 12.
                int num = Integer.parseInt(info.getSnspraiseNum());
                // The key is "case" plus the id, so id "57" reads "case57"; this read uses the id
                // from the reply while case 111 writes with caseId from the intent, so both must
                // be the same string for the flag to be found again.
                liked = sharedUtils.getBoolean("case" + info.getCaseId());
                updateLikeState(num, liked);
                enableButtons();
                break;

            // The form is cleared and the success view shown.
            case 110:
                phoneInput.setText("");
                nameInput.setText("");
                ideaInput.setText("");

                commitSuccessView.setVisibility(View.VISIBLE);
                wantView.setText("我要定制");
                break;

            case 111:
                // The new count comes from result.snspraiseNum; getIntValue gives 0 if the field
                // is absent.
                int n = JSON.parseObject(data.data).getJSONObject("result").getIntValue("snspraiseNum");

                // 标识 该主题已点赞
                liked = true;
                // 保存该主题已点赞标识
                sharedUtils.put("case" + caseId, true);
                updateLikeState(n, liked);

                showToast("点赞成功");
                enableButtons();
                break;
        }
    }

    /**
     * Sets the label to the count, so 12 gives "赞12", with a green icon when liked and a gray one
     * otherwise.
     */
    private void updateLikeState(int likeNum, boolean isLiked) {
        likeView.setText("赞" + likeNum);
        if (isLiked) {
            likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like_green,
                    0, 0);
        } else {
            likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like_gray, 0, 0);
        }
    }

    /**
     * Called on create and while a like request is pending, so a second like cannot be posted
     * before the reply.
     */
    private void disableButtons() {
        likeView.setEnabled(false);
        shareView.setEnabled(false);
        wantView.setEnabled(false);
    }

    private void enableButtons() {
        likeView.setEnabled(true);
        shareView.setEnabled(true);
        wantView.setEnabled(true);
    }

    @Override
    public final void onWechatCircleShare() {
        // When the WeChat client is missing only a toast appears; otherwise sharing runs only once
        // shareData exists. socialService is read directly, so this may run only after the detail
        // reply has created it, and the share button stays disabled until then.
        if (!socialService.getConfig().getSsoHandler(10085).isClientInstalled()) {
            showToast("未安装微信");
        } else if (shareData != null) {
            shareHelper.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    @Override
    public final void onWechatShare() {
        if (!socialService.getConfig().getSsoHandler(10086).isClientInstalled()) {
            showToast("未安装微信");
        } else if (shareData != null) {
            shareHelper.shareTo(SHARE_MEDIA.WEIXIN);
        }
    }

    @Override
    public final void onSinaShare() {
        // Sina sharing has no client check; it needs only shareData.
        if (shareData != null) {
            shareHelper.shareTo(SHARE_MEDIA.SINA);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                ShareDialog.show(context, this);
                break;

            case R.id.tv_like:
                // Once liked, a tap only shows a message. Otherwise likeRequested flips from false
                // to true, a post with action 111 goes out, and the flag is reset so the next tap
                // flips it again.
                if (!liked) {
                    likeRequested = !likeRequested;
                    if (likeRequested) {
                        RequestParams param = new RequestParams();
                        param.put("param", caseId);
                        param.put("objectType", 3);
                        param.put("like", likeRequested);
                        post("topic/clickSnspraise", "transformUrl", param,
                                BaseRespData.class, 111, true, "");
                        // Buttons come back only when the 111 reply is handled.
                        disableButtons();
                    } else {
                        showToast("取消点赞");
                    }
                    likeRequested = false;
                } else {
                    DialogUtils.showMessage(context, "已点赞!");
                }
                break;

            case R.id.tv_want:
            case R.id.view_blank:
                // Both the want button and the blank view open the design editor with tag "case"
                // and the case id as designId.
                startActivity(new Intent(context, CaseDesignEditActivity.class)
                        .putExtra("tag", "case").putExtra("designId", caseId));
                break;

            case R.id.toolbar_title:
                webView.scrollTo(0, 0);
                break;

            case R.id.call_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + "400-000-0000")));
                break;

            case R.id.iv_close:
                questionPanel.setVisibility(View.GONE);
                break;

            case R.id.layout_commit_success:
                commitSuccessView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // pauseTimers pauses JavaScript timers for all WebViews in the process, not only this one;
        // onResume resumes them.
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.resumeTimers();
        super.onResume();
    }
}
