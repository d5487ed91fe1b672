/*
 * Collects feedback text and a contact string, checks them on submit and posts them to the
 * user/feedback endpoint. onResult closes the screen after a reply carrying the same request code
 * 100 that the post uses.
 */
package com.mivetia.yiyi.activity.mine.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.PhoneUtils;

import java.util.regex.Pattern;

/**
 *  意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    public EditText contentEdit;
    public EditText contactEdit;
    public Button submitButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        titleView.setText("意见反馈");

        contentEdit = (EditText)findViewById(R.id.edContent);
        contactEdit = (EditText)findViewById(R.id.edContact);
        submitButton = (Button)findViewById(R.id.nextBtn);

        submitButton.setOnClickListener(this);
    }

    /**
     * Only request code 100, the feedback post, is handled: it shows a thank-you toast and then
     * calls finish.
     */
    protected final void onResult(int code, BaseRespData result) {
        super.onResult(code, result);
        switch (code)
        {
            case 100:
                showToast("反馈成功，感谢您的意见");
                finish();
                break;
        }
    }

    public void onClick(View view) {
        if (JApplication.isFastClick())
            return;

        switch (view.getId())
        {
            case R.id.nextBtn://提交
                // Content is not trimmed, so text made only of spaces counts as filled in. The
                // contact is trimmed before every check and before it is sent.
                String content = contentEdit.getText().toString();
                String contact = contactEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入反馈内容");
                } else if (TextUtils.isEmpty(contact)) {
                    showToast("请输入联系方式");
                } else {
                    //校验邮箱
                    Pattern emailPattern = Pattern.compile("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");
                    //校验邮箱、手机号和5到10位数字
                    if (emailPattern.matcher(contact).matches() || PhoneUtils.isMobileNumber(contact) ||
                            Pattern.compile("[0-9]{5,10}").matcher(contact).matches()) {
                        RequestParams params = new RequestParams();
                        params.put("content", content);
                        params.put("contactInfo", contact);
                        post("user/feedback", params, BaseRespData.class, 100, true, "正在提交反馈");
                    } else {
                        showToast("请输入正确的联系方式");
                    }
                }
                break;
        }
    }
}
