/*
 * Focus listener for the comment box: when the box gains focus it asks the detail activity to show
 * the keyboard, and losing focus does nothing.
 */
package com.mivetia.yiyi.activity.wish;

import android.view.View;

/**
 * 评论框得到焦点时弹出键盘
 */
final class CommentFocusListener implements View.OnFocusChangeListener {
    private final ImageDetailActivity activity;

    CommentFocusListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.showKeyboard();
        }
    }
}
