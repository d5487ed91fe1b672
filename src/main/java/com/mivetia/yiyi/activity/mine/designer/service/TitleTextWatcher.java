/*
 * Holds an AddServiceTitleActivity and implements TextWatcher with three empty callbacks, so a
 * field it watches gains no behaviour; TitleConfirmListener reads the title text directly.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.text.Editable;
import android.text.TextWatcher;

// 监听标题输入框
final class TitleTextWatcher implements TextWatcher
{
    final AddServiceTitleActivity activity;

    TitleTextWatcher(AddServiceTitleActivity addServiceTitleActivity)
    {
        activity = addServiceTitleActivity;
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
