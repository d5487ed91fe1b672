/*
 * Form for adding a delivery address (isUpdate 0) or editing one passed in as the info extra
 * (isUpdate 1). The region row opens SetAddrActivity, and EventMessage 109 makes the form copy the
 * shared app.addressData's text and county code. On submit the fields are validated and sent to
 * user/addAddressInfo or user/updateAddressInfo; either success posts EventMessage 110 so the
 * address list reloads, then closes the screen. addressData is replaced with a fresh object on
 * destroy.
 */
package com.mivetia.yiyi.activity.mine.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.AddrListData;
import com.mivetia.yiyi.model.AddressData;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.PhoneUtils;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

public class IncreaseAddrActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout setAddrLayout;
    private TextView addressText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private Button submitButton;
    /**
     * County code sent as districtCode; empty until a region is picked or an existing address is
     * loaded.
     */
    String districtCode = "";
    /**
     * 1 means edit an existing address; any other value adds a new one.
     */
    int mode;
    /**
     * Set only in edit mode; supplies addressId and the fallback street address.
     */
    AddrListData addrData;

    /**
     * Checks run in this order and only the first failure shows a toast. An address text equal to
     * "请设置" counts as no region chosen; phone format is left to PhoneUtils.isMobileNumber.
     */
    private boolean validateInput(String name, String phone, String address) {
        if ("请设置".equals(address)) {
            showToast("请设置地址");
            return false;
        } else if (TextUtils.isEmpty(name)) {
            showToast("请输入收货人");
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected final void onResult(int requestCode, BaseRespData data) {
      super.onResult(requestCode, data);
      // Both codes end the same way: 100 answers an add, 101 an update.
      if (requestCode == 100) {
        EventBus.getDefault().post(new EventMessage(110, null));
        finish();
      } else if (requestCode == 101) {
        EventBus.getDefault().post(new EventMessage(110, null));
        finish();
      }
    }

    @Override
    public void onClick(View v) {
      if (!JApplication.isFastClick()) {
        switch (v.getId()) {
          case R.id.lySetAddr:
            startActivity(new Intent(context, SetAddrActivity.class));
            break;
          case R.id.nextBtn:
            // Edit mode sends the existing addressId so the server updates that entry instead of
            // creating one.
            if (mode == 1) {
              String consignee = nameEdit.getText().toString().trim();
              String phone = phoneEdit.getText().toString().trim();
              String address = addressText.getText().toString().trim();
              if (validateInput(consignee, phone, address)) {
                RequestParams updateAddrParams = new RequestParams();
                updateAddrParams.put("addressId", addrData.addressId);
                updateAddrParams.put("consignee", consignee);
                updateAddrParams.put("mobilePhone", phone);
                // districtCode is the saved one unless event 109 replaced it with a new pick.
                updateAddrParams.put("districtCode", districtCode);
                // The street address comes from the shared addressData when a new region was set,
                // else the saved one stays. postCode is always sent empty and defaultAddress always
                // "1", in both branches.
                updateAddrParams.put("address", app.addressData.getAddress() != null
                    ? app.addressData.getAddress() : addrData.address);
                updateAddrParams.put("postCode", "");
                updateAddrParams.put("defaultAddress", "1");
                post("user/updateAddressInfo", updateAddrParams, BaseRespData.class, 101,
                    true, "正在修改地址");
              }
            } else {
              String consignee = nameEdit.getText().toString().trim();
              String phone = phoneEdit.getText().toString().trim();
              String address = addressText.getText().toString().trim();
              if (validateInput(consignee, phone, address)) {
                RequestParams params = new RequestParams();
                params.put("consignee", consignee);
                params.put("mobilePhone", phone);
                params.put("districtCode", districtCode);
                // In add mode the street address is taken from addressData alone.
                params.put("address", app.addressData.getAddress());
                params.put("postCode", "");
                params.put("defaultAddress", "1");
                post("user/addAddressInfo", params, BaseRespData.class, 100, true, "正在添加地址");
              }
            }
            break;
          default:
            break;
        }
      }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_increase_addr);
        EventBus.getDefault().register(this);

        titleView.setText("添加地址");
        Intent intent = getIntent();
        // A missing extra gives 0, which is add mode.
        mode = intent.getIntExtra("isUpdate", 0);

        setAddrLayout = (LinearLayout) findViewById(R.id.lySetAddr);
        addressText = (TextView) findViewById(R.id.tvAddress);
        nameEdit = (EditText) findViewById(R.id.edAddrName);
        phoneEdit = (EditText) findViewById(R.id.edAddrPhone);
        submitButton = (Button) findViewById(R.id.nextBtn);

        setAddrLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

      if (mode == 1) {
        // In edit mode the info extra holds a serialised AddrListData whose fields prefill the
        // form.
        addrData = (AddrListData) getIntent().getSerializableExtra("info");

        // Prefilling the label with the saved text lets the address check in validateInput pass
        // without a new pick, unless the text equals the placeholder.
        addressText.setText(addrData.address);
        nameEdit.setText(addrData.consignee);
        phoneEdit.setText(addrData.mobilePhone);
        districtCode = addrData.districtCode;
      }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // addressData is shared through the app object, so it is replaced here to keep the next
        // address screen from starting with this one's picks.
        app.addressData = new AddressData();
    }

    public void onEventMainThread(EventMessage msg) {
        if (msg.getCode() == 109) {
            // The label shows addressData.toString(), and the county code becomes the districtCode
            // sent on submit.
            addressText.setText(app.addressData.toString());
            districtCode = app.addressData.getCountyCode();
        }
    }
}
