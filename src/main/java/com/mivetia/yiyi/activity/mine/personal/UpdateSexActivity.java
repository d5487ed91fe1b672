/*
 * Screen for choosing a gender with two radio buttons; the choice is saved together with the
 * stored nickname and introduction.
 */
package com.mivetia.yiyi.activity.mine.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.mivetia.yiyi.R;

/**
 * 修改性别：M为男，F为女
 */
public class UpdateSexActivity extends UserFieldActivity implements View.OnClickListener {
    private RadioGroup sexGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_sex);
        setTitle("修改性别");
        sexGroup = (RadioGroup) findViewById(R.id.group_sex);
        // The extra is compared with the display word 男, not with the code M. Any other value,
        // including null, preselects female.
        sexGroup.check("男".equals(getIntent().getStringExtra("sex")) ? R.id.rb_male : R.id.rb_female);
        findViewById(R.id.nextBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any checked button other than male is sent as F.
        String gender = sexGroup.getCheckedRadioButtonId() == R.id.rb_male ? "M" : "F";
        save(app.getUserData().getNickname(), gender, app.getUserData().getIntroduction());
    }
}
