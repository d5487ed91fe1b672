/*
 * Edits one text field of the designer certification form: name, phone, or case URL. The "tag"
 * extra chooses the field and defaults to name. onCreate takes the AuthDesignerData owned by
 * AuthDesignerActivity.instance, shows the matching input and fills it with the current value. The
 * next button checks the input, writes it back into that shared object and closes. Invalid input
 * shows a toast and keeps the screen open. Name and phone also call refresh so the form redraws;
 * the case URL is stored without a refresh.
 */
package com.mivetia.yiyi.activity.mine.designer.authentication;

import com.mivetia.yiyi.utils.PhoneUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.AuthDesignerData;

/**
 * 认证设计师: 姓名、联系方式、案例网址
 */
public class AuthDesignerNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Expected values are "name", "phone" and "case". Any other value shows no input, and the next
     * button then just closes without writing anything.
     */
    private String fieldTag;
    private AuthDesignerData designerData;
    private EditText nameInput, phoneInput, caseInput;

    @Override
    public void onClick(View v) {
        boolean validate = false;
        switch (v.getId()) {
            case R.id.nextBtn:
                switch (fieldTag) {
                    case "name": {
                        final String name = nameInput.getText().toString();
                        if (TextUtils.isEmpty(name)) {
                            showToast("姓名不能为空");
                        } else {
                            validate = true;
                        }
                        if (validate == true) {
                            designerData.setNickname(name);
                            designerData.refresh();
                        } else {
                            // Returning early skips finish(), so the user stays here to correct
                            // the input.
                            return;
                        }
                    }
                    break;
                    case "phone": {
                        final String phone = phoneInput.getText().toString();
                        if (TextUtils.isEmpty(phone)) {
                            showToast("手机号不能为空");
                        } else if (!PhoneUtils.isMobileNumber(phone)) {
                            showToast("手机号不合法");
                        } else {
                            validate = true;
                        }
                        if (validate == true) {
                            designerData.setServicePhone(phone);
                            designerData.refresh();
                        } else {
                            return;
                        }
                    }
                    break;
                    case "case": {
                        final String imgUrl = caseInput.getText().toString();
                        if (TextUtils.isEmpty(imgUrl)) {
                            showToast("网址不能为空");
                        } else {
                            validate = true;
                        }
                        if (validate == true) {
                            // Unlike name and phone, no refresh follows, so the form is not
                            // redrawn by this step.
                            designerData.setImageUrls(imgUrl);
                        } else {
                            return;
                        }
                    }
                    break;
                }
                // Reached only after a valid write, or with an unrecognized tag.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_designer_name);
        // May be null when the extra is missing; the default is applied further down.
        fieldTag = getIntent().getStringExtra("tag");
        // Edits go straight into the parent screen's designerData. Recreated without that screen
        // (the process was killed), this one closes and the parent screen opens again.
        if (AuthDesignerActivity.instance == null) {
            finish();
            return;
        }
        designerData = AuthDesignerActivity.instance.designerData;
        nameInput = (EditText) findViewById(R.id.edDesignerName);
        phoneInput = (EditText) findViewById(R.id.edDesignerPhone);
        caseInput = (EditText) findViewById(R.id.edDesignerCase);
        LinearLayout nameLayout = (LinearLayout) findViewById(R.id.layout_name);
        LinearLayout phoneLayout = (LinearLayout) findViewById(R.id.layout_phone);
        // The default must come before the switch, because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(fieldTag)) {
            fieldTag = "name";
        }
        switch (fieldTag) {
            case "name":
                setTitle("姓名");
                nameLayout.setVisibility(View.VISIBLE);
                break;
            case "phone":
                setTitle("联系方式");
                phoneLayout.setVisibility(View.VISIBLE);
                break;
            case "case":
                setTitle("作品/案例网址");
                // For the case URL the EditText itself is made visible, while name and phone show
                // their surrounding layouts.
                caseInput.setVisibility(View.VISIBLE);
                break;
        }

        findViewById(R.id.nextBtn).setOnClickListener(this);

        // Pre-filling means that pressing next without typing writes back the current value,
        // provided it passes the checks.
        switch (fieldTag) {
            case "name":
                nameInput.setText(designerData.getNickname());
                break;
            case "phone":
                phoneInput.setText(designerData.getServicePhone());
                break;
            case "case":
                caseInput.setText(designerData.getImageUrls());
                break;
        }
    }
}
