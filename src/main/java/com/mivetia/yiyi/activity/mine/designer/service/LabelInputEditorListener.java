package com.mivetia.yiyi.activity.mine.designer.service;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

// 键盘输入添加标签
final class LabelInputEditorListener implements TextView.OnEditorActionListener
{
    final AddLabelsActivity activity;

    LabelInputEditorListener(AddLabelsActivity addlabelsactivity)
    {
        activity = addlabelsactivity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // 5 is EditorInfo.IME_ACTION_NEXT. Empty input falls through to false, so the keyboard's
        // default action still runs.
        if (i == 5)
        {
            String s = activity.labelInput.getText().toString();
            if (!TextUtils.isEmpty(s))
            {
                activity.labelsLayout.addTag(s);
                activity.labelInput.getText().clear();
                return true;
            }
        }
        return false;
    }
}
