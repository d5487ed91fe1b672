/*
 * Screen for editing the user's introduction text, prefilled from the "desc" extra. Pressing the
 * button saves it through the shared save path and resubmits the stored nickname and gender
 * unchanged.
 */
package com.mivetia.yiyi.activity.mine.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mivetia.yiyi.R;

/**
 * 修改个人简介
 */
public class UpdateIntroductionActivity extends UserFieldActivity implements View.OnClickListener {
    private EditText descEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_text);
        setTitle("个人简介");
        descEdit = (EditText) findViewById(R.id.edit_value);
        descEdit.setText(getIntent().getStringExtra("desc"));
        findViewById(R.id.nextBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The introduction is trimmed and may be empty; unlike the nickname screen, nothing is
        // checked before saving.
        save(app.getUserData().getNickname(), app.getUserData().getGender(), descEdit.getText().toString().trim());
    }
}
