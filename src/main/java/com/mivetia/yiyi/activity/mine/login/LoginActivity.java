/*
 * Logs a user in either with phone and password or through a third-party platform via LoginHelper.
 * Both paths post as request 100, so one onResult branch serves them both: it stores the returned
 * UserData in the application, posts event 103 on EventBus and closes the page.
 */
package com.mivetia.yiyi.activity.mine.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.ThreeloginData;
import com.mivetia.yiyi.model.UserData;
import com.mivetia.yiyi.utils.LoginHelper;
import com.mivetia.yiyi.utils.PhoneUtils;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import de.greenrobot.event.EventBus;

/**
 * 登录：手机号和密码，或第三方账号
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText passwordEdit;
    private LoginHelper loginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("登录");
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.iv_login_sina).setOnClickListener(this);
        findViewById(R.id.iv_login_qq).setOnClickListener(this);
        findViewById(R.id.iv_login_weixin).setOnClickListener(this);
        // The helper is built with the social service for "com.umeng.login" and bound to this page
        // before any platform button can be tapped.
        loginHelper = new LoginHelper(this, UMServiceFactory.getUMSocialService("com.umeng.login"));
        loginHelper.setup(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that JApplication.isFastClick flags are ignored for all four buttons.
        if (JApplication.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.iv_login_sina:
                loginHelper.login(SHARE_MEDIA.SINA, this);
                break;
            case R.id.iv_login_qq:
                loginHelper.login(SHARE_MEDIA.QQ, this);
                break;
            case R.id.iv_login_weixin:
                loginHelper.login(SHARE_MEDIA.WEIXIN, this);
                break;
            default:
                break;
        }
    }

    private void login() {
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // The checks run in order and stop at the first problem: an empty phone, then a phone that
        // PhoneUtils.isMobileNumber rejects, then an empty password. The phone is trimmed, while
        // the password is sent exactly as typed.
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            showToast("手机号不合法");
        } else if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
        } else {
            RequestParams params = new RequestParams();
            params.put("mobilePhone", phone);
            params.put("password", password);
            post("user/login", params, BaseRespData.class, 100, true, "正在登录");
        }
    }

    /**
     * 第三方平台授权后的登录
     */
    public final void loginWithPlatform(ThreeloginData data) {
        RequestParams params = new RequestParams();
        // The platform profile fields are sent as the data object holds them, under the field
        // names the threeLogin call uses.
        params.put("openid", data.getOpenid());
        params.put("screen_name", data.getScreen_name());
        params.put("logo", data.getLogo());
        params.put("gender", data.getGender());
        params.put("loginType", data.getLoginType());
        post("user/threeLogin", params, BaseRespData.class, 100, true, "正在登录");
    }

    @Override
    protected void onResult(int requestCode, BaseRespData data) {
        super.onResult(requestCode, data);
        if (requestCode == 100) {
            // The user is stored before event 103 is posted, so subscribers that read the app's
            // user data already see the new login.
            app.setUserData(JSON.parseObject(data.data, UserData.class));
            EventBus.getDefault().post(new EventMessage(103, null));
            finish();
        }
    }
}
