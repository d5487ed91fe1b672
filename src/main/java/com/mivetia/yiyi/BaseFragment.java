/*
 * Base fragment that gives each fragment its own AsyncHttpClient, a loading dialog and page
 * analytics. It relies on a host that extends BaseActivity. onAttach must run first, because it
 * sets activity, context, app and the dialog. get and post overloads fill in defaults and end in
 * their baseKey variants. Each request is tagged with this fragment, so onDestroyView can cancel
 * the ones still running. Responses go to Fragment*ResponseHandler objects that hold this
 * fragment. handleResponse sends token errors on to the host activity.
 */
package com.mivetia.yiyi;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.mivetia.yiyi.api.ApiUrls;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.ListUtils;
import com.mivetia.yiyi.utils.LogUtils;
import com.mivetia.yiyi.utils.SharedUtils;
import com.mivetia.yiyi.view.ProgressDialog;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

    /**
     * Built from BaseActivity.class, so fragments log under the same tag as BaseActivity.
     */
    protected static final String TAG = LogUtils.getTag(BaseActivity.class);
    /**
     * 网络请求
     */
    private final AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * 网络加载时提示框
     */
    private ProgressDialog progressDialog;
    /**
     * 宿主Activity
     */
    public BaseActivity activity;
    public Context context;
    SharedUtils sharedUtils;
    protected JApplication app;

    /**
     * 显示加载框，不可取消
     */
    public final void showProgress(String msg) {
        // The dialog is created in onAttach, so before attachment this does nothing.
        if (progressDialog != null) {
            if (!TextUtils.isEmpty(msg)) {
                progressDialog.setLoadingText(msg);
            } else {
                // Null or empty text falls back to str_loading.
                progressDialog.setLoadingText(getString(R.string.str_loading));
            }
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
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
     * 请求网络
     *
     * @param url           地址路径
     * @param requestParams 请求参数
     * @param cls           返回所接收类
     * @param requestCode   请求码
     * @param showDialog    是否需要显示加载提示框
     */
    protected final void get(String url, RequestParams requestParams, final Class<? extends BaseRespData> cls, final int requestCode, final boolean showDialog) {
        get(url, "serverUrl", requestParams, cls, requestCode, showDialog);
    }

    /**
     * 请求网络，地址取自baseKey（serverUrl、transformUrl、serverSessionUrl）所指的服务器
     */
    protected final void get(String url, String baseKey, RequestParams requestParams, final Class<? extends BaseRespData> cls, final int requestCode, final boolean showDialog) {
        // Params go through ListUtils.buildParams on every fragment GET; there is no
        // unchanged-params case as in BaseActivity.post.
        RequestParams suParams = ListUtils.buildParams(context, requestParams);
        LogUtils.log();
        // 把请求后返回的内容转换成bean对象
        httpClient.get(context, ApiUrls.getUrl(baseKey, url),
                suParams,
                new FragmentGetResponseHandler(this, showDialog, "", requestCode, cls)).setTag(this);
    }

    /**
     * 结果返回后处理
     *
     * @param requestCode 请求代码
     */
    protected void onError(int requestCode) {
    }

    /**
     * 加载成功后返回结果
     *
     * @param requestCode 请求代码
     * @param data        返回后解析的数据
     */
    protected void onResult(int requestCode, BaseRespData data) {
    }

    protected void onLoad() {
    }

    /**
     * 执行 post 请求
     *
     * @param url            访问路径
     * @param groupSignature 分组签名
     */
    protected final void post(String url, RequestParams requestParams, final Class<? extends BaseRespData> cls, final int requestCode, final String groupSignature) {
        // Fragment POSTs take no showDialog flag and always use "serverUrl" unless the baseKey
        // overload is called directly.
        post(url, "serverUrl", requestParams, cls, requestCode, groupSignature);
    }

    /**
     * POST请求，地址取自baseKey（serverUrl、transformUrl、serverSessionUrl）所指的服务器
     */
    protected final void post(String url, String baseKey, RequestParams requestParams, final Class<? extends BaseRespData> cls, final int requestCode, final String groupSignature) {
        RequestParams suParams = ListUtils.buildParams(context, requestParams);
        LogUtils.log();
        // Tagged the same way as GET, so pending POSTs are also cancelled when the view is
        // destroyed.
        httpClient.post(context, ApiUrls.getUrl(baseKey, url), suParams,
                new FragmentPostResponseHandler(this, groupSignature, requestCode, cls)).setTag(this);
    }

    /**
     * 隐藏加载框
     */
    public final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 判断请求是否正确返回，直接转给宿主Activity处理
     */
    protected void handleResponse(int request, BaseRespData data) {
        // A null response, or one with an empty msg, does nothing, even when its code is "5000".
        if (data != null && !TextUtils.isEmpty(data.msg)) {
            if (TextUtils.equals(data.code, "5000")) {
                // Code "5000" is handed to the host's handleResponse, which shows the token toast,
                // clears the user and opens LoginActivity.
                activity.handleResponse(request, data);
            } else {
                showToast(data.msg);
            }
        }
    }

    /**
     * 弹出提示文字
     */
    public final void showToast(String info) {
        // Uses the host activity as context, so it needs the fragment to be attached; activity is
        // null after onDetach.
        Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
    }

    protected final void post(String url, RequestParams requestParams,
                              Class<? extends BaseRespData> cls, int requestCode) {
        post(url, requestParams, cls, requestCode, "");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast needs the host to extend BaseActivity; any other host throws ClassCastException
        // here.
        this.activity = (BaseActivity) activity;
        context = getActivity();
        sharedUtils = new SharedUtils(context);
        app = (JApplication) getActivity().getApplicationContext();
        progressDialog = new ProgressDialog(context);
        progressDialog.setLoadingText(getString(R.string.str_loading));
    }

    @Override
    public void onDestroyView() {
        // Runs before super so in-flight requests tagged with this fragment are cancelled
        // (interrupting running ones) while the view still exists.
        httpClient.cancelRequestsByTAG(this, true);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment does not keep its host activity referenced.
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page analytics are keyed by the runtime class's simple name and paired with onPageStart
        // in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
