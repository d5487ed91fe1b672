/*
 * Confirms the description screen: the trimmed text goes back to the caller under "desc" with
 * RESULT_OK, and the screen closes.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

// 服务介绍完成
final class ServiceDescConfirmListener implements View.OnClickListener
{
    final ServiceDescActivity activity;
    
    ServiceDescConfirmListener(ServiceDescActivity serviceDescActivity)
    {
        activity = serviceDescActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Leading and trailing whitespace is dropped, so "  Logo design \n" returns as "Logo
        // design".
        String desc = activity.descEditText.getText().toString().trim();
        // A blank or whitespace-only description is ignored and the screen stays open.
        if (!TextUtils.isEmpty(desc))
        {
            Intent intent = (new Intent()).putExtra("desc", desc);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
