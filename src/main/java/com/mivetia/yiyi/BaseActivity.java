/*
 * Base activity that screens extend to get shared networking, a non-cancelable loading dialog, a
 * custom toolbar title and swipe-back support. onCreate must run first, because it fills in
 * context, app, the dialog and the swipe helper that the other methods use. Every request goes
 * through one static AsyncHttpClient. The get and post overloads fill in defaults and all end in
 * the baseKey variant, which builds the URL with ApiUrls.getUrl and passes a GetResponseHandler or
 * PostResponseHandler holding this activity, the request code, the dialog flag, the group
 * signature and the target class. onError, onResult and onFieldUnlock are empty hooks for
 * subclasses, and handleResponse gives default handling of a response's code and message.
 */
package com.mivetia.yiyi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.api.ApiUrls;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.ListUtils;
import com.mivetia.yiyi.utils.LogUtils;
import com.mivetia.yiyi.utils.SharedUtils;
import com.mivetia.yiyi.view.ProgressDialog;
import com.mivetia.yiyi.view.swipebacklayout.SwipeBackHelper;
import com.mivetia.yiyi.view.swipebacklayout.SwipeBackLayout;

/**
 * Activity基类
 */
public class BaseActivity extends AppCompatActivity {

    public static final String TAG = LogUtils.getTag(BaseActivity.class);
    /**
     * 网络请求
     */
    private static final AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * 网络加载时提示框
     */
    private ProgressDialog progressDialog;
    public Context context;
    protected SharedUtils sharedUtils;
    protected Toolbar toolbar;
    protected TextView titleView;
    protected View titleDivider;
    private SwipeBackHelper swipeHelper;
    protected JApplication app;

    /**
     * 显示加载框，不可取消
     */
    public final void showProgress(String msg) {
        // Null until onCreate runs, so a call made before then does nothing.
        if (progressDialog != null) {
            // Null or empty text falls back to the str_loading string.
            if (!TextUtils.isEmpty(msg)) {
                progressDialog.setLoadingText(msg);
            } else {
                progressDialog.setLoadingText(getString(R.string.str_loading));
            }
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // The show is skipped when the dialog is already visible, so a repeated call only
            // updates the text.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * 网络请求
     *
     * @param url           服务器地址
     * @param requestParams 请求参数
     * @param cls           请求的类型
     * @param requestCode   请求代码，用于区分
     */
    protected final void get(String url, RequestParams requestParams,
                             Class<? extends BaseRespData> cls, int requestCode) {
        get(url, requestParams, cls, requestCode, false);
    }

    /**
     * The chain passes groupSignature as null here, while the post chain passes an empty string.
     */
    public final void get(String url, RequestParams requestParams,
                          Class<? extends BaseRespData> cls, int requestCode, boolean showDialog) {
        get(url, requestParams, cls, requestCode, showDialog, null);
    }

    /**
     * 请求网络
     *
     * @param url            地址路径
     * @param requestParams  请求参数
     * @param cls            返回所接收类
     * @param requestCode    请求码
     * @param showDialog     是否需要显示加载提示框
     * @param groupSignature 分组签名
     */
    protected final void get(String url, RequestParams requestParams,
                             final Class<? extends BaseRespData> cls, final int requestCode, final boolean showDialog, final String groupSignature) {
        get(url, "serverUrl", requestParams, cls, requestCode, showDialog, groupSignature);
    }

    /**
     * 请求网络，地址取自baseKey（serverUrl、transformUrl、serverSessionUrl）所指的服务器
     */
    protected final void get(String url, String baseKey, RequestParams requestParams,
                             final Class<? extends BaseRespData> cls, final int requestCode, final boolean showDialog, final String groupSignature) {

        // The caller's params go through ListUtils.buildParams with this context before sending;
        // the post path skips this step for one URL.
        RequestParams finalRequestParams = ListUtils.buildParams(context, requestParams);

        LogUtils.log();
        // 把请求后返回的内容转换成bean对象

        httpClient.get(context, ApiUrls.getUrl(baseKey, url), finalRequestParams,
                new GetResponseHandler(this, showDialog, groupSignature, requestCode, cls));
    }

    /**
     * 执行 get 请求，用于获取字符串类型数据
     *
     * @param url      访问路径
     * @param tagValue 默认tag值，与请求同时返回，用于业务判断
     */
    public final void fetch(String url, String tagValue) {
        // The URL is used exactly as given: it goes through neither ApiUrls.getUrl nor
        // buildParams, and no context is passed, unlike get.
        httpClient.get(url, new FetchResponseHandler(this, tagValue));
    }

    /**
     * 弹出提示文字
     *
     * @param id Sring资源id
     */
    public final void showToast(int id) {
        Toast.makeText(this, getResources().getString(id), Toast.LENGTH_LONG)
                .show();
    }

    /**
     * 处理请求后返回的结果 该方法用于重写
     *
     * @param requestCode 请求代码
     */
    protected void onError(int requestCode) {
    }

    /**
     * 请求成功后返回的结果
     *
     * @param requestCode 请求代码
     * @param data        返回后解析的数据
     */
    protected void onResult(int requestCode, BaseRespData data) {
    }

    /**
     * 判断请求是否正确返回
     */
    protected void handleResponse(int request, BaseRespData data) {
        // A null response does nothing.
        if (data != null) {
            // The exact code "5000" shows the token-error text, clears the stored user through app
            // and opens LoginActivity. This activity stays open underneath. Any other code shows
            // the server's msg.
            if (TextUtils.equals(data.code, "5000")) {
                showToast(R.string.tips_token_error);
                app.clearUserInfo();
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            } else {
                showToast(data.msg);
            }
        }
    }

    /**
     * 弹出提示文字
     */
    public final void showToast(String info) {
        Toast.makeText(this, info, Toast.LENGTH_LONG).show();
    }

    public final void post(String url, RequestParams requestParams,
                           Class<? extends BaseRespData> cls, int requestCode) {
        post(url, requestParams, cls, requestCode, false);
    }

    protected final void post(String url, RequestParams requestParams,
                              Class<? extends BaseRespData> cls, int requestCode, boolean showDialog) {
        post(url, requestParams, cls, requestCode, showDialog, "");
    }

    /**
     * 网络请求
     *
     * @param url            服务器地址
     * @param requestParams  请求参数
     * @param cls            请求的类型
     * @param requestCode    请求代码，用于区分
     * @param groupSignature 分组签名
     */
    protected final void post(String url, RequestParams requestParams,
                              final Class<? extends BaseRespData> cls, final int requestCode,
                              final boolean showDialog, final String groupSignature) {
        post(url, "serverUrl", requestParams, cls, requestCode, showDialog, groupSignature);
    }

    /**
     * POST请求，地址取自baseKey（serverUrl、transformUrl、serverSessionUrl）所指的服务器
     */
    protected final void post(String url, String baseKey, RequestParams requestParams,
                              final Class<? extends BaseRespData> cls, final int requestCode,
                              final boolean showDialog, final String groupSignature) {
        // Only an exact match on "services/uploadServiceInfo" sends requestParams unchanged. Every
        // other URL is passed through buildParams first.
        RequestParams finalRequestParams = TextUtils.equals("services/uploadServiceInfo", url) ? requestParams
                : ListUtils.buildParams(context, requestParams);
        LogUtils.log();
        // 把请求后返回的内容转换成bean对象
        httpClient.post(context, ApiUrls.getUrl(baseKey, url), finalRequestParams,
                new PostResponseHandler(this, showDialog, groupSignature, requestCode, cls));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true after finish makes the toolbar up arrow close this screen.
        finish();
        return true;
    }

    /**
     * 隐藏加载框
     */
    public final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void resetSwipe() {
        // Needs swipeHelper, so this must not be called before onCreate.
        swipeHelper.getSwipeLayout().setMode(SwipeBackLayout.MODE_OFF);
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // A view not found in the content is looked up through the swipe helper. The null check
        // covers calls made before onCreate creates the helper.
        if (v == null && swipeHelper != null) {
            return swipeHelper.findViewById(id);
        }
        return v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be assigned first, because SharedUtils, ProgressDialog and the analytics
        // calls below take it.
        context = this;
        // Timeout is 180000 ms (3 minutes). Because the client is static, each activity creation
        // sets it again for all activities.
        httpClient.setTimeout(180000);
        sharedUtils = new SharedUtils(context);
        app = (JApplication) getApplicationContext();
        progressDialog = new ProgressDialog(context);
        progressDialog.setLoadingText(getString(R.string.str_loading));
        swipeHelper = new SwipeBackHelper(this);
        // The helper's activity setup runs before its layout is initialised.
        swipeHelper.onActivityCreate();
        swipeHelper.getSwipeLayout().init();
        MobclickAgent.updateOnlineConfig(context);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the analytics library records each visible period of this
        // activity.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Gives the swipe helper its post-create step once the content view exists.
        swipeHelper.onPostCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The toolbar is looked up only after the layout is inflated. A layout without
        // R.id.toolbar keeps the default action bar, and toolbar stays null.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Toolbar and action bar titles are blanked so that only the separate toolbar_title
            // view shows text.
            toolbar.setTitle("");
            toolbar.setSubtitle("");
            getSupportActionBar().setTitle("");
            getSupportActionBar().setSubtitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_backward);
        }
        // titleView and titleDivider are set only by this overload. If a subclass sets its content
        // some other way, both stay null and setTitle does nothing.
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleDivider = findViewById(R.id.toolbar_divider);
    }

    @Override
    public void setTitle(CharSequence title) {
        // When the layout has no toolbar_title, the title is dropped silently; the platform title
        // is not used.
        if (titleView != null){
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (titleView != null){
            titleView.setText(titleId);
        }
    }

    /**
     * 隐藏标题栏（全屏看图）
     */
    protected final void hideToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * 标题栏的颜色：true为白底黑字，false为黑底白字
     */
    protected final void setLightMode(boolean light) {
        if (titleView != null) {
            // true gives black text and false gives white text; only the title view is changed,
            // not the toolbar background.
            titleView.setTextColor(light ? Color.BLACK : Color.WHITE);
        }
    }

    /**
     * 可编辑的资料项解锁后调用，供子类处理
     */
    protected void onFieldUnlock(int fieldIndex) {
    }

    protected static void resetState() {

    }
}
