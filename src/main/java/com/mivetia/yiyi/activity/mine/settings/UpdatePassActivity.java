/*
 * Changes the signed-in user's password. onClick checks the three fields and posts the old and new
 * passwords to user/resetPassword with request code 100. On that code, onResult clears the stored
 * user info, posts event 104 as the logout branch in SettingsActivity does, and closes the screen.
 */
package com.mivetia.yiyi.activity.mine.settings;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.event.EventMessage;

/**
 *  修改密码
 */
public class UpdatePassActivity extends BaseActivity implements View.OnClickListener {

    private EditText oldPassEdit;
    private EditText newPassEdit;
    private EditText confirmPassEdit;
    private Button submitButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepass);

        titleView.setText("修改密码");

        oldPassEdit = (EditText)findViewById(R.id.edoldPass);
        newPassEdit = (EditText)findViewById(R.id.edNewPass);
        confirmPassEdit = (EditText)findViewById(R.id.edNewPass2);
        submitButton = (Button)findViewById(R.id.nextBtn);

        // The send-code row in this layout is not used here, so it is hidden.
        LinearLayout ly = (LinearLayout)findViewById(R.id.lySendCode);
        ly.setVisibility(View.GONE);

        submitButton.setOnClickListener(this);
    }

    protected final void onResult(int code, BaseRespData result) {
        super.onResult(code, result);
        switch (code)
        {
            case 100:
                // A successful change drops the local user info by the same steps that
                // SettingsActivity takes after logout.
                JApplication.getInstance().clearUserInfo();
                EventBus.getDefault().post(new EventMessage(104, null));
                finish();
                break;
        }
    }

    public void onClick(View view) {
        if (JApplication.isFastClick())
            return;

        switch (view.getId())
        {
            case R.id.nextBtn:
                // All three fields are trimmed first, so spaces around a password are dropped
                // before the checks and before sending; " abc" and "abc " count as matching.
                String oldPass = oldPassEdit.getText().toString().trim();
                String newPass = newPassEdit.getText().toString().trim();
                String confirmPass = confirmPassEdit.getText().toString().trim();
                // Checks run in order and stop at the first problem, each with its own toast; the
                // request is sent only when none is found.
                if (TextUtils.isEmpty(oldPass)) {
                    showToast("请输入旧密码");
                } else if (TextUtils.isEmpty(newPass)) {
                    showToast("请输入新密码");
                } else if (TextUtils.isEmpty(confirmPass)) {
                    showToast("请输入确认密码");
                } else if (!newPass.equals(confirmPass)) {
                    showToast("2次输入的密码不一致");
                } else {
                    RequestParams params = new RequestParams();
                    params.put("oldPassword", oldPass);
                    params.put("newPassword", newPass);
                    post("user/resetPassword", params, BaseRespData.class, 100, true, "正在修改密码");
                }
                break;
        }
    }
}
