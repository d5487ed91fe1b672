package com.mivetia.yiyi.activity.mine.designer.service;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

// 服务介绍完成
final class ServiceDescConfirmListener implements View.OnClickListener
{
    final ServiceDescActivity activity;
    
    ServiceDescConfirmListener(ServiceDescActivity servicedescactivity)
    {
        activity = servicedescactivity;
    }

    @Override
    public final void onClick(View view)
    {
        String s = activity.descEditText.getText().toString().trim();
        // A blank or whitespace-only description is ignored and the screen stays open. -1 is
        // RESULT_OK.
        if (!TextUtils.isEmpty(s))
        {
            Intent intent = (new Intent()).putExtra("desc", s);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
