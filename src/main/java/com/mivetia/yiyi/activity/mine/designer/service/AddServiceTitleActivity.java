/*
 * Edits a service title. The input is prefilled from the title extra, and TitleTextWatcher and
 * TitleConfirmListener, both given this activity, react to typing and to the confirm button.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;

/**
 * 添加服务标题
 */
public class AddServiceTitleActivity extends BaseActivity {
    EditText titleInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_addservicetitle);
        setTitle("添加标题");

        titleInput = (EditText) findViewById(R.id.edit_service_title);
        // The keyboard shows a Done action for this single field.
        titleInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        titleInput.addTextChangedListener(new TitleTextWatcher(this));
        findViewById(R.id.btn_service_confirm).setOnClickListener(new TitleConfirmListener(this));

        // Without the extra the field starts empty.
        if (getIntent().hasExtra("title")) {
            titleInput.setText(getIntent().getStringExtra("title"));
        }
    }
}
