/*
 * Turns the keyboard's Next action on AuthDesignerTypeActivity's tag input into a new tag in its
 * label layout, then clears the input.
 */
package com.mivetia.yiyi.activity.mine.designer.authentication;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘“下一项”：把输入的文字加为标签并清空输入框
 */
final class EditorActionHandler implements TextView.OnEditorActionListener {
    private final AuthDesignerTypeActivity activity;

    EditorActionHandler(AuthDesignerTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String text = activity.tagInput.getText().toString();
        // Only an empty string is rejected, so text made of spaces becomes a tag as is; returning
        // false lets other actions keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT && !TextUtils.isEmpty(text)) {
            activity.labelLayout.addTag(text);
            activity.tagInput.getText().clear();
            return true;
        }
        return false;
    }
}
