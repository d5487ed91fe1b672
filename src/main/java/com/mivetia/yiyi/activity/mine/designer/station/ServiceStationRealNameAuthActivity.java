/*
 * Shows the real-name authentication screen: onCreate only sets its layout and title, with no
 * listeners, input handling or requests.
 */
package com.mivetia.yiyi.activity.mine.designer.station;

import android.os.Bundle;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;

/**
 * 实名认证
 */
public class ServiceStationRealNameAuthActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_station_realnameauth);
        setTitle("实名认证");
    }
}
