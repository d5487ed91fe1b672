/*
 * Screen for editing the nickname, prefilled from the "nickName" extra. A non-empty value is saved
 * together with the stored gender and introduction, which stay unchanged.
 */
package com.mivetia.yiyi.activity.mine.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivetia.yiyi.R;

/**
 * 修改昵称
 */
public class UpdateNickActivity extends UserFieldActivity implements View.OnClickListener {
    private EditText nickEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_text);
        setTitle("修改昵称");
        nickEdit = (EditText) findViewById(R.id.edit_value);
        nickEdit.setText(getIntent().getStringExtra("nickName"));
        findViewById(R.id.nextBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String nickname = nickEdit.getText().toString().trim();
        // Trimming comes first, so input of only spaces, such as "   ", counts as empty: a toast
        // is shown and no request is sent.
        if (TextUtils.isEmpty(nickname)) {
            showToast("昵称不能为空");
        } else {
            save(nickname, app.getUserData().getGender(), app.getUserData().getIntroduction());
        }
    }
}
