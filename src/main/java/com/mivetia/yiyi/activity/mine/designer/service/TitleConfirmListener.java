package com.mivetia.yiyi.activity.mine.designer.service;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

// 服务标题完成
final class TitleConfirmListener implements View.OnClickListener
{
    final AddServiceTitleActivity activity;

    TitleConfirmListener(AddServiceTitleActivity addservicetitleactivity)
    {
        activity = addservicetitleactivity;
    }

    @Override
    public final void onClick(View view)
    {
        String s = activity.titleInput.getText().toString().trim();
        // A blank or whitespace-only title is ignored and the screen stays open. -1 is RESULT_OK.
        if (!TextUtils.isEmpty(s))
        {
            Intent intent = (new Intent()).putExtra("title", s);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
