/*
 * Text watcher that ServiceDescActivity attaches to its description field. All three callbacks
 * have empty bodies, so edits cause nothing here, and the confirm listener reads the text
 * directly.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.text.Editable;
import android.text.TextWatcher;

// 添加服务		监听服务介绍
final class ServiceDescTextWatcher implements TextWatcher
{
    final ServiceDescActivity activity;
    
    ServiceDescTextWatcher(ServiceDescActivity serviceDescActivity)
    {
        activity = serviceDescActivity;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
    
}
