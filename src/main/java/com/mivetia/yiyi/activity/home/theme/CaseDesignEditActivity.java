/*
 * Form for sending a custom design request about one case or product, identified by the "designId"
 * extra. Submitting requires login; a logged-out user is sent to the login screen and nothing is
 * posted. The fields are checked in order (phone present, name present, description present, phone
 * format), and the first failure is shown as a toast. When every check passes, the form posts to
 * case/messageBoard with action 110, and that response shows a toast and closes the form. The
 * "tag" extra only chooses the hint text.
 */
package com.mivetia.yiyi.activity.home.theme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.PhoneUtils;

public class CaseDesignEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only compared with "case" in onCreate; any other value, including null, selects the product
     * hint.
     */
    private String tag;
    /**
     * Sent as ownerId with the request; it is null when the extra is missing.
     */
    private String designId;
    private EditText phoneEdit;
    private EditText nameEdit;
    private EditText ideaEdit;
    private TextView commitView;
    private TextView callPhoneView;
    private final String emptyString = "";

    @Override
    protected final void onResult(int action, BaseRespData data) {
        super.onResult(action, data);
        switch (action) {
            // Only action 110 is handled; the screen finishes right after the toast.
            case 110:
                showToast("");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.commit:
                // Login is checked before validation, so a logged-out user goes to login with the
                // typed input left in place.
                if (!app.isLogin()) {
                    intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    break;
                }
                String phone = phoneEdit.getText().toString();
                String name = nameEdit.getText().toString();
                String idea = ideaEdit.getText().toString();

                // The checks stop at the first failure; for example, with both phone and name
                // empty, only the phone message appears.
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
                    params.put("ownerId", designId);
                    params.put("contacts", phone);
                    params.put("contactName", name);
                    params.put("contactDesc", idea);
                    params.put("demandType", "");

                    // Action code 110 routes the response to the onResult branch that closes this
                    // screen.
                    post("case/messageBoard", "transformUrl", params, BaseRespData.class, 110, false, "");
                }
                break;
            case R.id.call_phone:
                // ACTION_DIAL only opens the dialer and does not place the call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse(""));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_design_edit);
        setTitle("");

        tag = getIntent().getStringExtra("tag");
        designId = getIntent().getStringExtra("designId");

        phoneEdit = (EditText) findViewById(R.id.et_customer_phone);
        nameEdit = (EditText) findViewById(R.id.et_customer_name);
        ideaEdit = (EditText) findViewById(R.id.et_customer_idea);
        commitView = (TextView) findViewById(R.id.commit);
        callPhoneView = (TextView) findViewById(R.id.call_phone);

        // TextUtils.equals accepts a null tag and then picks the product hint.
        int desId = TextUtils.equals(tag, "case") ? R.string.commit_design_case : R.string.commit_design_product;
        ((TextView) findViewById(R.id.hint_msg)).setText(desId);
        commitView.setOnClickListener(this);
        callPhoneView.setOnClickListener(this);
    }
}
