/*
 * Collects a region and a street for the address being added, both kept in the shared
 * app.addressData. The region is picked through ProvinceActivity with tag 2 and is shown when
 * event 100 arrives. The next button checks both parts, stores the street, posts 109 and closes
 * the page. The EventBus registration lasts from onCreate to onDestroy.
 */
package com.mivetia.yiyi.activity.mine.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

/**
 * 设置收货地址：选择地区（省市区县）并填写街道，完成后通知添加地址页（109）
 */
public class SetAddrActivity extends BaseActivity implements View.OnClickListener {
    private TextView regionText;
    private EditText streetEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_addr);
        setTitle("设置地址");
        EventBus.getDefault().register(this);
        regionText = (TextView) findViewById(R.id.tv_region);
        streetEdit = (EditText) findViewById(R.id.et_street);
        findViewById(R.id.ly_region).setOnClickListener(this);
        findViewById(R.id.nextBtn).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 区县选好后（100）显示所选地区
     */
    public void onEventMainThread(EventMessage message) {
        if (message.getCode() == 100) {
            // Shows the whole of addressData through its toString, as filled in by the region
            // pages.
            regionText.setText(app.addressData.toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ly_region) {
            startActivity(new Intent(this, ProvinceActivity.class).putExtra("tag", 2));
        } else if (TextUtils.isEmpty(app.addressData.getCountyCode())) {
            showToast("请选择地区");
        } else if (TextUtils.isEmpty(streetEdit.getText().toString().trim())) {
            showToast("请输入详细地址");
        } else {
            // The trimmed street is written into the shared addressData before 109 is posted, so
            // the receiving page reads a complete address.
            app.addressData.setAddress(streetEdit.getText().toString().trim());
            EventBus.getDefault().post(new EventMessage(109, null));
            finish();
        }
    }
}
