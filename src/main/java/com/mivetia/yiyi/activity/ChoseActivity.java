/*
 * Lets the user pick one of four service environments by tapping one of four text views. onClick
 * maps the tapped view's id to a ServiceType and hands that value to the app object. It also
 * passes the value to MainActivity as the "serviceType" extra, then closes this screen.
 */
package com.mivetia.yiyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.config.ServiceType;

/**
 * Desc: 选择真实的服务环境
 */
public class ChoseActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Set only in onClick, and each of the four views registered in onCreate matches one case of
     * the switch, so it is assigned before being stored and sent.
     */
    private ServiceType selectedServiceType;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose);
        
        // All four views share this one listener; onClick tells them apart by view id.
        findViewById(R.id.tv_test).setOnClickListener(this);
        findViewById(R.id.tv_release).setOnClickListener(this);
        findViewById(R.id.tv_wangZ).setOnClickListener(this);
        findViewById(R.id.tv_shiBX).setOnClickListener(this);
    }
    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_test:
                selectedServiceType = ServiceType.test;
                break;
            case R.id.tv_release:
                selectedServiceType = ServiceType.release;
                break;
            case R.id.tv_wangZ:
                selectedServiceType = ServiceType.wangZ;
                break;
            case R.id.tv_shiBX:
                selectedServiceType = ServiceType.shiBX;
                break;
        }
        // The choice is stored in the app object before MainActivity starts. finish() removes this
        // screen, so Back does not return here.
        app.setServiceType(selectedServiceType);
        startActivity(new Intent(context, MainActivity.class).putExtra("serviceType", selectedServiceType));
        finish();
    }
}
