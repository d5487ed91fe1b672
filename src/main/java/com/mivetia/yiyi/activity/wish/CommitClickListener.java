/*
 * Click handler on the image editor. It returns the edited description and the share checkbox
 * state to the caller as RESULT_OK with the extras "desc" and "shareable", then closes the editor.
 */
package com.mivetia.yiyi.activity.wish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 提交图片描述和是否公开，返回上一页
 */
final class CommitClickListener implements View.OnClickListener {
    private final ImagePageEditerActivity activity;

    CommitClickListener(ImagePageEditerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The description is passed exactly as typed, without trimming.
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("desc", activity.descInput.getText().toString())
                .putExtra("shareable", activity.shareCheckBox.isChecked()));
        activity.finish();
    }
}
