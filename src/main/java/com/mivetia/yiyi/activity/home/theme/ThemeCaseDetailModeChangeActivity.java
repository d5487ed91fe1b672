/*
 * Shows a case's or a product's images in two layouts that the user can switch between: a list,
 * and a swipe pager with text for each image. onCreate builds both, shows pager mode without
 * animation, and sends the detail request with action 100 using the caseId or productId extra,
 * picked by the "tag" extra. onResult fills both adapters from the same image list, or finishes
 * the activity when that list is empty, then shows the like count and enables the buttons. Each
 * mode has its own share, like and want buttons, and updateLikeState, enableButtons and
 * disableButtons change both sets together so the two modes match. A like tap posts with action
 * 111, and its reply stores the liked flag in sharedUtils.
 */
package com.mivetia.yiyi.activity.home.theme;

import com.alibaba.fastjson.JSON;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.CaseListAdapter;
import com.mivetia.yiyi.adapter.CasePagerAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.CaseImgDetailInfo;
import com.mivetia.yiyi.model.ShareData;
import com.mivetia.yiyi.model.ThemeInfoData;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.DialogUtils;
import com.mivetia.yiyi.utils.ShareHelper;
import com.mivetia.yiyi.view.ShareDialog;
import com.mivetia.yiyi.view.ShareDialog.ShareDialogListener;
import com.mivetia.yiyi.view.refresh.LoadListView;
import com.mivetia.yiyi.view.refresh.PullToRefreshListView;

import java.util.List;

public class ThemeCaseDetailModeChangeActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener,
        Toolbar.OnMenuItemClickListener, View.OnClickListener, ShareDialogListener {

    /**
     * Switching modes changes only pagerLayout's visibility; list mode is reached by hiding
     * pagerLayout, and listLayout itself is left as laid out.
     */
    private View listLayout;
    private View pagerLayout;

    private View emptyView;
    private PullToRefreshListView refreshView;
    private LoadListView listView;
    private TextView headerTitleView;

    private CaseListAdapter listAdapter;
    private CasePagerAdapter pagerAdapter;
    private ViewPager viewPager;

    /**
     * Read from sharedUtils when the detail arrives; while it is true, like taps only show a
     * message.
     */
    private boolean liked;
    private String caseId;
    private TextView shareView;
    private TextView likeView;
    private TextView wantView;

    private TextView pagerShareView;
    private TextView pagerLikeView;
    private TextView pagerWantView;

    private TextView caseTitleView;
    private TextView pagerNumView;
    private TextView pagerTotalView;
    private TextView imageDescView;
    private LinearLayout questionPanel;

    private TextView callPhoneView;
    private ImageView closeView;

    private String tag;

    private boolean likeRequested = false;

    private UMSocialService socialService;
    private ShareHelper shareHelper;
    /**
     * Kept for showImageInfo, which writes it into the pager title on each page change.
     */
    private String caseName = "";

    // 1 is list mode
    // 2 is pager mode
    private int viewMode = 2;

    private ShareData shareData;

    private Animation slideInAnim;
    private Animation slideOutAnim;

    /**
     * Null until the detail reply; both adapters get this one list and showImageInfo indexes into
     * it, so pager positions match its indices.
     */
    private List<CaseImgDetailInfo> caseImages = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_case_detail_mode_change);

        listLayout = findViewById(R.id.layout_mode_list);
        shareView = (TextView) findViewById(R.id.tv_share);
        likeView = (TextView) findViewById(R.id.tv_like);
        wantView = (TextView) findViewById(R.id.tv_want);

        // 列表模式的Header
        View header = LayoutInflater.from(context).inflate(R.layout.header_case_list_detail_title, null);
        headerTitleView = (TextView) header.findViewById(R.id.title);
        refreshView = (PullToRefreshListView) findViewById(R.id.refreshView);
        listView = refreshView.getListView();
        emptyView = findViewById(android.R.id.empty);
        listView.setPullLoadEnabled(false);
        // A fully transparent divider with a 4 dp height leaves an empty gap between rows instead
        // of a drawn line.
        Drawable divider = new ColorDrawable(0x00000000);
        listView.setDivider(divider);
        listView.setDividerHeight((int) CommonUtils.dpToPx(4f));
        listView.addHeaderView(header);
        // emptyView shows while the adapter has no rows, that is, until the detail reply fills it.
        listView.setEmptyView(emptyView);

        pagerLayout = findViewById(R.id.layout_mode_pager);
        pagerShareView = (TextView) findViewById(R.id.tv_share_pager);
        pagerLikeView = (TextView) findViewById(R.id.tv_like_pager);
        pagerWantView = (TextView) findViewById(R.id.tv_want_pager);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        caseTitleView = (TextView) findViewById(R.id.case_title);
        pagerNumView = (TextView) findViewById(R.id.pager_num);
        pagerTotalView = (TextView) findViewById(R.id.pager_num_base);
        imageDescView = (TextView) findViewById(R.id.image_case_desc);
        imageDescView.setMovementMethod(new ScrollingMovementMethod());
        questionPanel = (LinearLayout) findViewById(R.id.layout_question);
        callPhoneView = (TextView) findViewById(R.id.call_phone);
        closeView = (ImageView) findViewById(R.id.iv_close);

        questionPanel.setVisibility(View.GONE);

        listAdapter = new CaseListAdapter(this);
        listView.setAdapter(listAdapter);

        pagerAdapter = new CasePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        refreshView.setOnRefreshListener(this);
        shareView.setOnClickListener(this);
        likeView.setOnClickListener(this);
        wantView.setOnClickListener(this);

        viewPager.setOnPageChangeListener(this);

        pagerShareView.setOnClickListener(this);
        pagerLikeView.setOnClickListener(this);
        pagerWantView.setOnClickListener(this);

        callPhoneView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        toolbar.setOnMenuItemClickListener(this);

        slideInAnim = AnimationUtils.loadAnimation(context, R.anim.base_slide_right_in);
        slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.base_slide_right_out);

        // Passing true skips the slide-in animation on the first show; the toolbar is still set to
        // the dark pager style.
        applyPagerMode(true);

        tag = getIntent().getStringExtra("tag");
        // A missing tag extra makes this string switch throw NullPointerException; a value other
        // than "case" or "product" sends no request, so the buttons stay disabled.
        switch (tag) {
            case "case":
                caseId = getIntent().getStringExtra("caseId");
                RequestParams caseParams = new RequestParams();
                caseParams.put("caseId", caseId);

                get("case/getCaseDetailsInfo", "transformUrl", caseParams, BaseRespData.class, 100, true, null);
                break;

            case "product":
                // In product mode the productId extra is sent under the "caseId" key, and it also
                // becomes the sharedUtils key.
                caseId = getIntent().getStringExtra("productId");
                RequestParams productParams = new RequestParams();
                productParams.put("caseId", caseId);

                get("case/getCaseDetailsInfo", "transformUrl", productParams, BaseRespData.class, 100, true, null);
                break;
        }

        // Buttons stay off until action 100 is handled, because sharing needs socialService and
        // liking needs the liked flag.
        disableButtons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_theme_case_detail_mode_change, menu);
        // Mode 1, with its white toolbar, gets the gray and dark icons, and mode 2, with its black
        // toolbar, gets the white ones; invalidateOptionsMenu in onMenuItemClick makes this run
        // again after each switch.
        if (viewMode == 1) {
            menu.findItem(R.id.action_question).setIcon(R.drawable.question);
            menu.findItem(R.id.action_change_mode).setIcon(R.drawable.icon_change_gray);
        } else if (viewMode == 2) {
            menu.findItem(R.id.action_question).setIcon(R.drawable.question_white);
            menu.findItem(R.id.action_change_mode).setIcon(R.drawable.icon_change_white);
        }

        return true;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_change_mode:
                // Any value other than 1 becomes 1, so the flip goes 1 to 2 and 2 to 1; the menu
                // is rebuilt before the layout changes.
                if (viewMode == 1) {
                    viewMode = 2;
                } else {
                    viewMode = 1;
                }

                invalidateOptionsMenu();

                if (viewMode == 2) {
                    applyPagerMode(false);
                } else if (viewMode == 1) {
                    applyListMode();
                }
                break;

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
                // data.data is parsed to reach the "cases" string, which is then parsed into
                // ThemeInfoData.
                ThemeInfoData info = JSON.parseObject(JSON.parseObject(data.data).getString("cases"), ThemeInfoData.class);

                shareData = new ShareData();
                shareData.description = info.getCaseDesc();
                shareData.imgUrl = info.getImageUrl();
                shareData.link = info.getCaseDetailsUrl();
                shareData.title = info.getCaseName();
                // socialService is created only here, so the share callbacks can work only after
                // this reply.
                socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
                shareHelper = new ShareHelper(context, socialService);

                shareHelper.share(this, shareData, "0", 6000);

                caseName = info.getCaseName();
                caseImages = info.getCaseDetail();
                // A null or empty image list shows a toast and finishes; finish() does not return,
                // so the like count below is still parsed and the buttons are enabled.
                if (caseImages == null || caseImages.size() == 0) {
                    showToast("无数据");
                    finish();
                } else {
                    headerTitleView.setText(caseName);
                    listAdapter.addItems(caseImages);
                    pagerAdapter.addImages(caseImages);

                    // Fills the pager text for the first image; this needs at least one image,
                    // which the branch above guarantees.
                    showImageInfo(0);
                }

                // parseInt throws if the count is null or not a plain integer. The flag is read
                // under "case" plus the id from the reply but written in case 111 under caseId
                // from the intent, so in product mode the two ids must match for the flag to be
                // found.
                int likeNum = Integer.parseInt(info.getSnspraiseNum());
                liked = sharedUtils.getBoolean("case" + info.getCaseId());
                updateLikeState(likeNum, liked);
                enableButtons();
                break;

            case 111:
                int n = JSON.parseObject(data.data).getJSONObject("result").getIntValue("snspraiseNum");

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
     * Updates both like buttons with the same count, so 7 gives "赞7"; when not liked, the list
     * button gets the gray icon and the pager button the white one.
     */
    private void updateLikeState(int likeNum, boolean isLiked) {
        likeView.setText("赞" + likeNum);
        pagerLikeView.setText("赞" + likeNum);
        if (isLiked) {
            likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like_green, 0, 0);
            pagerLikeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like_green, 0, 0);
        } else {
            likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like_gray, 0, 0);
            pagerLikeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like_white, 0, 0);
        }
    }

    private void applyListMode() {
        // List mode uses a white toolbar, a dark back icon, the divider and the title text.
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_backward);
        titleDivider.setVisibility(View.VISIBLE);

        setTitle("因人而艺");

        // The slide-out runs on pagerLayout, which is set GONE right after.
        pagerLayout.startAnimation(slideOutAnim);
        pagerLayout.setVisibility(View.GONE);
        setLightMode(true);
    }

    private void applyPagerMode(boolean isInit) {
        // Pager mode uses a black toolbar, a white back icon, no divider and an empty title, since
        // the case name is shown inside the pager.
        toolbar.setBackgroundColor(getResources().getColor(R.color.bg_black));
        toolbar.setNavigationIcon(R.drawable.ic_backward_white);
        titleDivider.setVisibility(View.GONE);

        setTitle("");

        // Only a switch from list mode animates; the first show from onCreate does not.
        if (!isInit) {
            pagerLayout.startAnimation(slideInAnim);
        }

        pagerLayout.setVisibility(View.VISIBLE);
        setLightMode(false);

    }

    /**
     * Both button sets are turned off together so neither mode can act while a request is pending.
     */
    private void disableButtons() {
        likeView.setEnabled(false);
        shareView.setEnabled(false);
        wantView.setEnabled(false);

        pagerWantView.setEnabled(false);
        pagerShareView.setEnabled(false);
        pagerLikeView.setEnabled(false);
    }

    private void enableButtons() {
        likeView.setEnabled(true);
        shareView.setEnabled(true);
        wantView.setEnabled(true);

        pagerWantView.setEnabled(true);
        pagerShareView.setEnabled(true);
        pagerLikeView.setEnabled(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showImageInfo(position);
    }

    /**
     * For position 2 of 5 images this shows "3" and "/5"; position is used directly as an index,
     * so it must be below caseImages.size().
     */
    private void showImageInfo(int position) {
        CaseImgDetailInfo info = caseImages.get(position);

        caseTitleView.setText(caseName);
        pagerNumView.setText(String.valueOf(position + 1));
        pagerTotalView.setText("/" + caseImages.size());
        imageDescView.setText(info.getCaseImgDesc());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onRefresh() {
        // A pull ends at once and nothing is reloaded.
        refreshView.setRefreshing(false);
    }

    @Override
    public final void onWechatCircleShare() {
        // When WeChat is missing only a toast appears; otherwise sharing runs once shareData
        // exists. socialService is read without a null check, so this may run only after the
        // detail reply, which the disabled share buttons ensure.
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
            case R.id.tv_share_pager:
                ShareDialog.show(context, this);
                break;

            case R.id.tv_like:
            case R.id.tv_like_pager:
                // Either like button leads here. If not yet liked, likeRequested flips to true, a
                // post with action 111 goes out, all buttons stay disabled until the reply, and
                // the flag is reset. If already liked, only a message shows.
                if (!liked) {
                    likeRequested = !likeRequested;
                    if (likeRequested) {
                        RequestParams param = new RequestParams();
                        param.put("param", caseId);
                        param.put("objectType", 3);
                        param.put("like", likeRequested);
                        post("topic/clickSnspraise", "transformUrl", param,
                                BaseRespData.class, 111, true, "");
                        disableButtons();
                    }
                    likeRequested = false;
                } else {
                    DialogUtils.showMessage(context, "已点赞!");
                }
                break;

            case R.id.tv_want:
            case R.id.tv_want_pager:
                // As the single-page view does, this passes the tag and the id under "designId".
                startActivity(new Intent(context, CaseDesignEditActivity.class).putExtra("tag", tag)
                        .putExtra("designId", caseId));
                break;

            case R.id.call_phone:
                // ACTION_DIAL opens the dialer with the number filled in and places no call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:400-000-0000")));
                break;

            case R.id.iv_close:
                questionPanel.setVisibility(View.GONE);
                break;
        }
    }
}
