/*
 * Edits a service description: the field is prefilled from the "desc" extra, and the confirm
 * listener returns the trimmed text as the result. The field is package-private so both listeners
 * can reach it.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.os.Bundle;
import android.widget.EditText;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;

public class ServiceDescActivity extends BaseActivity
{
    EditText descEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine_designer_servicedesc);

        setTitle("服务介绍");

        // 服务介绍
        descEditText = (EditText) findViewById(R.id.edit_service_desc);

        // 监听服务介绍
        descEditText.addTextChangedListener(new ServiceDescTextWatcher(this));

        // 确定
        findViewById(R.id.btn_service_confirm).setOnClickListener(new ServiceDescConfirmListener(this));

        // 数据
        if (getIntent().hasExtra("desc"))
        {
            // Set after the watcher is attached, so the watcher also sees the prefilled text.
            descEditText.setText(getIntent().getStringExtra("desc"));
        }
    }
}
