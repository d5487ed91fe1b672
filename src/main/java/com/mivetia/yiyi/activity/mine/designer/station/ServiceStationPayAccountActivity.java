/*
 * Shows the payment receiving-account screen: onCreate only sets its layout and title, with no
 * listeners, input handling or network requests.
 */
package com.mivetia.yiyi.activity.mine.designer.station;

import android.os.Bundle;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;

/**
 * 支付宝收款账户
 */
public class ServiceStationPayAccountActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_station_payaccount);
        setTitle("支付宝收款账户");
    }
}
