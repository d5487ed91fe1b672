/*
 * Inflates the designer authentication layout, sets its title and makes this activity the click
 * listener for the add-service row.
 */
package com.mivetia.yiyi.activity.mine.designer;

import android.os.Bundle;
import android.view.View;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;

public class DesignerAuthActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_auth);

        setTitle("设计师认证");

        findViewById(R.id.ll_designer_auth_addservice).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
