/*
 * Turns the keyboard's Next action in the label field into a new tag: the typed text is added to
 * the activity's tag layout and the field is cleared for the next label.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

// 键盘输入添加标签
final class LabelInputEditorListener implements TextView.OnEditorActionListener
{
    final AddLabelsActivity activity;

    LabelInputEditorListener(AddLabelsActivity addLabelsActivity)
    {
        activity = addLabelsActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Empty input falls through to false, so the keyboard's default action still runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT)
        {
            String label = activity.labelInput.getText().toString();
            // isEmpty checks length only, so text made of spaces is still added.
            if (!TextUtils.isEmpty(label))
            {
                activity.labelsLayout.addTag(label);
                activity.labelInput.getText().clear();
                // Returning true consumes the action, so focus does not move on to the next field.
                return true;
            }
        }
        return false;
    }
}
