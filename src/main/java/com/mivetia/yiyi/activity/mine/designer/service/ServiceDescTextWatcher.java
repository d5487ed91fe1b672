package com.mivetia.yiyi.activity.mine.designer.service;

import android.text.Editable;
import android.text.TextWatcher;

// 添加服务		监听服务介绍
final class ServiceDescTextWatcher implements TextWatcher
{
    final ServiceDescActivity activity;
    
    ServiceDescTextWatcher(ServiceDescActivity servicedescactivity)
    {
        activity = servicedescactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    /**
     * All three callbacks are empty, so this watcher has no effect on the description input.
     */
    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
    
}
