package com.mivetia.yiyi.activity.mine.designer.service;

import android.text.Editable;
import android.text.TextWatcher;

// 监听标题输入框
final class TitleTextWatcher implements TextWatcher
{
    final AddServiceTitleActivity activity;

    TitleTextWatcher(AddServiceTitleActivity addservicetitleactivity)
    {
        activity = addservicetitleactivity;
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
     * All three callbacks are empty, so this watcher has no effect on the title input.
     */
    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
