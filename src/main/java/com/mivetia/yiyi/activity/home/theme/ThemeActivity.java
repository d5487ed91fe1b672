/*
 * Shows one theme as a list. A header holds its name, title, view count and a collapsible
 * description, and below it are case items followed by related products. A like counter sits in
 * the toolbar, and an overlay form sends design requests. onRefresh fetches the details with
 * action 200, and onResult rebuilds two sections that each start with a title row, adds a section
 * only when it has items, then enables the like button. An owner picked in the adapter opens the
 * form, which is posted with action 110. A like is posted with action 111 and stored under "topic"
 * plus themeId, so the theme stays liked on later visits.
 */
package com.mivetia.yiyi.activity.home.theme;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseListActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.adapter.ThemeAdapter;
import com.mivetia.yiyi.model.AbsThemeBaseInfo;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.ThemeCaseInfo;
import com.mivetia.yiyi.model.ThemeDetialTitleInfo;
import com.mivetia.yiyi.model.ThemeInfoData;
import com.mivetia.yiyi.model.ThemeOriginalData;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.DialogUtils;
import com.mivetia.yiyi.utils.LogUtils;
import com.mivetia.yiyi.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends BaseListActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener, ThemeAdapter.OnOwnerIdListener {

    private static final String logTag = LogUtils.getTag(ThemeActivity.class);
    private ThemeAdapter themeAdapter;
    private String themeId;
    private View commitSuccessLayout;
    /**
     * Count shown in the toolbar like view; it is set from the detail and like responses, and the
     * menu is rebuilt to display it.
     */
    private int likeCount;
    private TextView themeNameView;
    private TextView titleView;
    private TextView browseView;
    private TextView descView;
    private TextView descMoreView;
    private View headerView;
    private TextView moreView;
    private TextView backView;
    private View popLayout;
    private EditText phoneEdit;
    private EditText nameEdit;
    private EditText ideaEdit;
    private TextView commitView;
    /**
     * Set by the adapter callback when a row opens the form; it is sent as ownerId on submit.
     */
    private String ownerId;
    /**
     * Read from shared storage in onCreate and set after a successful like; once true, taps show a
     * message instead of posting.
     */
    private boolean liked;
    /**
     * Created in code and used as the like menu item's action view; its id R.id.text routes its
     * clicks into onClick.
     */
    private TextView likeView;
    /**
     * True while a like request is in flight; it is cleared when the like response arrives.
     */
    private boolean liking = false;
    private final String emptyString = "";
    /**
     * Each list holds a title row at index 0 followed by the items from the latest refresh.
     */
    private List<ThemeInfoData> caseList = new ArrayList();
    private List<ThemeOriginalData> productList = new ArrayList();

    /**
     * The like button is disabled from onCreate until the topic details arrive, and again while a
     * like request is pending.
     */
    private void disableLikeButton() {
        likeView.setEnabled(false);
    }

    private void enableLikeButton() {
        likeView.setEnabled(true);
    }

    @Override
    protected final void onResult(int requestCode, BaseRespData result) {
        super.onResult(requestCode, result);
        JSONObject res;
        switch (requestCode) {
            case 200:
                // Each refresh restarts both sections with a fresh title row, so a size above 1
                // later means the section has real items.
                caseList.clear();
                ThemeInfoData caseTitle = new ThemeInfoData();
                caseTitle.title = "";
                caseList.add(caseTitle);

                productList.clear();
                ThemeOriginalData productTitle = new ThemeOriginalData();
                productTitle.title = "你可能还需要";
                productList.add(productTitle);

                res = JSON.parseObject(result.data);
                ThemeDetialTitleInfo detailData = JSON.parseObject(res.getString("topic"), ThemeDetialTitleInfo.class);
                themeNameView.setText(detailData.getTopicName());
                titleView.setText(detailData.getTopicTitle());
                browseView.setText(String.valueOf(detailData.getPV()));
                descView.setText(detailData.getComments());
                descMoreView.setText(detailData.getComments());
                likeCount = detailData.getSnspraiseNum();
                // Rebuilding the menu makes onCreateOptionsMenu write the new likeCount into
                // likeView.
                supportInvalidateOptionsMenu();
                res = JSON.parseObject(result.data);
                List<AbsThemeBaseInfo> list = new ArrayList();
                // "cases" is an array of groups whose caseLists are flattened into one list,
                // skipping groups with null caseLists; for example, groups of 2 and 3 items give 5
                // rows after the title.
                List<ThemeCaseInfo> data = JSON.parseArray(res.getString("cases"), ThemeCaseInfo.class);
                List temp = new ArrayList();
                if (data != null && data.size() > 0) {
                    for (ThemeCaseInfo info : data) {
                        if (info.getCaseLists() != null) {
                            temp.addAll(info.getCaseLists());
                        }
                    }
                }
                caseList.addAll(temp);
                // When there are no case items the list holds only its title, so the whole
                // section, title included, is left out; the product section below follows the same
                // rule.
                if (caseList.size() > 1) {
                    list.addAll(caseList);
                }
                List<ThemeOriginalData> dataList = JSON.parseArray(res.getString("topicProductList"), ThemeOriginalData.class);
                productList.addAll(dataList);
                if (productList.size() > 1) {
                    list.addAll(productList);
                }
                // The adapter is cleared and refilled, so a refresh replaces the rows rather than
                // appending them.
                themeAdapter.clear();
                themeAdapter.addItems(list);
                enableLikeButton();
                break;
            case 110:
                // A successful submit hides the form, shows the success layer and clears the
                // inputs, so the next form opens empty.
                popLayout.setVisibility(View.GONE);
                commitSuccessLayout.setVisibility(View.VISIBLE);
                phoneEdit.setText(emptyString);
                nameEdit.setText(emptyString);
                ideaEdit.setText(emptyString);
                break;
            case 111:
                res = JSON.parseObject(result.data);
                // The like response nests its fields under "result"; the server's snspraiseNum
                // replaces the local count.
                res = res.getJSONObject("result");
                likeCount = res.getIntValue("snspraiseNum");
                showToast("");
                liked = true;
                // This flag is read back in onCreate, so later visits open with the theme already
                // liked.
                sharedUtils.put("topic" + themeId, true);
                enableLikeButton();
                // The menu is rebuilt so the new count and the green icon appear.
                invalidateOptionsMenu();
                liking = false;
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * The overlay form opens, and the submit uses the most recently received owner id.
     */
    @Override
    public final void onOwnerIdReceived(String id) {
        popLayout.setVisibility(View.VISIBLE);
        ownerId = id;
    }

    @Override
    public final void onLoadMore() {
        RequestParams params = new RequestParams();
        params.put("topicId", themeId);
        // Asks for the page after pageNo with the same page size that onRefresh uses.
        params.put("pageNo", pageNo.intValue() + 1);
        params.put("pageSize", 10);
        get("topic/getTopicDetailsInfo", "transformUrl", params, BaseRespData.class, 300, false, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                // tv_more and tv_back swap between the short and full description views, which
                // both hold the same text.
                descView.setVisibility(View.GONE);
                descMoreView.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.GONE);
                backView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_back:
                descView.setVisibility(View.VISIBLE);
                descMoreView.setVisibility(View.GONE);
                moreView.setVisibility(View.VISIBLE);
                backView.setVisibility(View.GONE);
                break;
            case R.id.layout_pop:
                // Tapping the overlay layout hides the form without clearing its inputs.
                popLayout.setVisibility(View.GONE);
                break;
            case R.id.commit:
                // Login is checked before validation; the form checks match CaseDesignEditActivity
                // but post the owner id from the adapter.
                if (!app.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    break;
                }
                String phone = phoneEdit.getText().toString();
                String name = nameEdit.getText().toString();
                String idea = ideaEdit.getText().toString();

                boolean valid = false;
                if (TextUtils.isEmpty(phone)) {
                    showToast("电话号码不能为空");
                } else if (TextUtils.isEmpty(name)) {
                    showToast("联系人姓名不能为空");
                } else if (TextUtils.isEmpty(idea)) {
                    showToast("定制描述不能为空");
                } else if (!PhoneUtils.isMobileNumber(phone)) {
                    showToast("手机号不正确！");
                } else {
                    valid = true;
                }

                if (valid) {
                    RequestParams params = new RequestParams();
                    params.put("ownerId", ownerId);
                    params.put("contacts", phone);
                    params.put("contactName", name);
                    params.put("contactDesc", idea);
                    params.put("demandType", "");
                    // Unlike the standalone form, this post shows progress with a message, and its
                    // 110 response hides the overlay instead of closing the screen.
                    post("case/messageBoard", "transformUrl", params, BaseRespData.class, 110, true, "正在提交需求");
                }
                break;
            case R.id.layout_commit_success:
                commitSuccessLayout.setVisibility(View.GONE);
                break;
            case R.id.text:
                if (!liked) {
                    liking = !liking;
                    // When the theme is not yet liked, the first tap sets liking, disables the
                    // button and posts like=true for objectType 2.
                    if (liking) {
                        disableLikeButton();
                        RequestParams likeParams = new RequestParams();
                        likeParams.put("param", themeId);
                        likeParams.put("objectType", 2);
                        likeParams.put("like", liking);
                        // The 111 response updates the count, marks the theme liked, re-enables
                        // the button and clears liking.
                        post("topic/clickSnspraise", "transformUrl", likeParams, BaseRespData.class, 111, false, "");
                        break;
                    }
                    showToast("");
                    likeCount--;
                } else {
                    // Taps on a theme that is already liked show a message and send nothing.
                    DialogUtils.showMessage(context, "");
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");

        // likeView is created before the menu exists because onCreateOptionsMenu attaches it; the
        // id lets onClick recognise its taps.
        likeView = new TextView(context);
        likeView.setId(R.id.text);

        // The header is inflated without a parent and then added to the list as a non-selectable
        // header that holds the topic details.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_theme_header, null);
        themeNameView = (TextView) headerView.findViewById(R.id.tv_theme_name);
        titleView = (TextView) headerView.findViewById(R.id.tv_theme_title);
        browseView = (TextView) headerView.findViewById(R.id.tv_theme_browse);
        descView = (TextView) headerView.findViewById(R.id.tv_theme_desc);
        descMoreView = (TextView) headerView.findViewById(R.id.tv_theme_desc_more);
        moreView = (TextView) headerView.findViewById(R.id.tv_more);
        backView = (TextView) headerView.findViewById(R.id.tv_back);

        popLayout = findViewById(R.id.layout_pop);

        phoneEdit = (EditText) findViewById(R.id.et_customer_phone);
        nameEdit = (EditText) findViewById(R.id.et_customer_name);
        ideaEdit = (EditText) findViewById(R.id.et_customer_idea);
        commitView = (TextView) findViewById(R.id.commit);
        commitSuccessLayout = findViewById(R.id.layout_commit_success);

        // The header is added before the adapter is set, which older Android versions require.
        listView.addHeaderView(headerView, null, false);

        listView.setDivider(new ColorDrawable(0));
        listView.setDividerHeight((int) CommonUtils.dpToPx(4.0F));
        initListView();
        // Load-more is switched off, so the refresh is the only load.
        refreshLayout.setLoadMoreEnabled(false);

        // The adapter, the liked flag and the first load are only set up when a themeId extra is
        // present.
        if (getIntent().hasExtra("themeId")) {
            themeId = getIntent().getStringExtra("themeId");
            themeAdapter = new ThemeAdapter(context, "theme");
            setListAdapter(themeAdapter);
            initListView();
            // Same key that the like response writes.
            liked = sharedUtils.getBoolean("topic" + themeId);
            autoRefresh();
        }
        toolbar.setOnMenuItemClickListener(this);

        moreView.setOnClickListener(this);
        backView.setOnClickListener(this);

        popLayout.setOnClickListener(this);
        commitView.setOnClickListener(this);
        commitSuccessLayout.setOnClickListener(this);

        themeAdapter.setOnOwnerIdListener(this);
        likeView.setOnClickListener(this);
        // Stays disabled until the first detail response enables it.
        disableLikeButton();
    }

    /**
     * Runs again on each menu rebuild; it writes the current count into likeView, picks the green
     * or gray icon from liked, and returns true so the menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_theme, menu);
        // The padding values are raw pixels, while the height and icon padding are converted from
        // dp.
        likeView.setPadding(10, 0, 50, 0);
        likeView.setText(String.valueOf(likeCount));
        likeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        likeView.setGravity(Gravity.CENTER);
        likeView.setHeight(CommonUtils.dp2px(context, 44));
        likeView.setCompoundDrawablePadding(CommonUtils.dp2px(context, 5));
        likeView.setTextColor(getResources().getColor(R.color.black));
        if (liked) {
            likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_green, 0, 0, 0);
        } else {
            likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_gray, 0, 0, 0);
        }
        menu.findItem(R.id.action_like).setActionView(likeView);
        return true;
    }

    @Override
    public void onRefresh() {
        RequestParams params = new RequestParams();
        params.put("topicId", themeId);
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        get("topic/getTopicDetailsInfo", "transformUrl", params, BaseRespData.class, 200, false, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Any setContentView call on this activity installs activity_theme whatever id is passed;
        // onCreate sets no layout itself, so the views it looks up come from this layout.
        super.setContentView(R.layout.activity_theme);
    }
}
