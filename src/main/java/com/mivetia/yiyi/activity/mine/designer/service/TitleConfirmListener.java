/*
 * Confirms the service title screen: the title field's trimmed text goes back under "title" with
 * RESULT_OK, and the screen closes.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

// 服务标题完成
final class TitleConfirmListener implements View.OnClickListener
{
    final AddServiceTitleActivity activity;

    TitleConfirmListener(AddServiceTitleActivity addServiceTitleActivity)
    {
        activity = addServiceTitleActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Surrounding whitespace is dropped, so "  Logo design " returns as "Logo design".
        String title = activity.titleInput.getText().toString().trim();
        // A blank or whitespace-only title is ignored and the screen stays open.
        if (!TextUtils.isEmpty(title))
        {
            Intent intent = (new Intent()).putExtra("title", title);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
