/*
 * Edits the station's service phone: the field starts with the phone extra, and the next button
 * checks that the trimmed input is non-empty and passes PhoneUtils.isMobileNumber. It then posts
 * the number as servicePhone to designer/updateSiteInfo under request code 100. That reply posts
 * an EventMessage tagged 1002 with the number and closes the screen.
 */
package com.mivetia.yiyi.activity.mine.designer.station;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.PhoneUtils;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.ClearEditText;

import de.greenrobot.event.EventBus;

/**
 * 服务电话
 */
public class ServiceStationPhoneActivity extends BaseActivity implements View.OnClickListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_station_phone);
        setTitle("客服电话");

        phoneEdit = (ClearEditText) findViewById(R.id.edStationPhone);

        // 下一步按钮
        Button nextButton = (Button) findViewById(R.id.nextBtn);
        nextButton.setOnClickListener(this);
        phone = getIntent().getStringExtra("phone");
        phoneEdit.setText(phone);
        // The cursor goes to the end only when the extra had text.
        if (!TextUtils.isEmpty(phone))
            phoneEdit.setSelection(phone.length());
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.nextBtn:
                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone))
                {
                    showToast("请输入服务电话");
                    return;
                }

                // Checked after the emptiness test, so blank input gets the enter-a-number toast
                // rather than the wrong-format one.
                if (!PhoneUtils.isMobileNumber(phone))
                {
                    showToast("请输入正确的手机号码");
                    return;
                }

                RequestParams params = new RequestParams();
                params.put("designerId", app.getUserData().getDesignerId());
                params.put("servicePhone", phone);
                post("designer/updateSiteInfo", params, BaseRespData.class, 100, true, "正在修改服务电话");
                break;
        }
    }

    @Override
    protected final void onResult(int requestCode, BaseRespData data)
    {
        super.onResult(requestCode, data);
        if (requestCode == 100)
        {
            // The number is reread from the field, not taken from the request that was sent.
            EventBus.getDefault().post(new EventMessage(1002, phoneEdit.getText().toString().trim()));

            finish();
        }
    }

    private ClearEditText phoneEdit;
    /**
     * Holds only the incoming extra; onClick's local of the same name shadows it.
     */
    String phone;
}
