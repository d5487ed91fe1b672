/*
 * A Dialog whose content comes from the dialog_progress layout. The constructor looks up
 * tv_loading once, after setContentView, and setLoadingText changes that view's text.
 */
package com.mivetia.yiyi.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mivetia.yiyi.R;

/**
 * 加载提示框：转圈和提示文字
 */
public class ProgressDialog extends Dialog {
    private final TextView loadingText;

    public ProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress);
        loadingText = (TextView) findViewById(R.id.tv_loading);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }
}
