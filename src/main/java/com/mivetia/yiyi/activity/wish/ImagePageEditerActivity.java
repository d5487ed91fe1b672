/*
 * Shows an editor for an image's description and a sharing flag, pre-filled from the "desc" and
 * "shareable" extras. The commit button's clicks go to a CommitClickListener built with this
 * activity. The description, flag and input views are package-private fields, so they can be
 * reached from outside the class.
 */
package com.mivetia.yiyi.activity.wish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;

public class ImagePageEditerActivity extends BaseActivity {

    String description;
    boolean shareable;
    EditText descInput;
    CheckBox shareCheckBox;
    private Button commitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_page_editer);
        setTitle(getString(R.string.image_desc));

        descInput = (EditText) findViewById(R.id.input_for_list);
        shareCheckBox = (CheckBox) findViewById(R.id.cbx_wish_auth);
        commitButton = (Button) findViewById(R.id.btn_commit);

        Intent intent = getIntent();
        description = intent.getStringExtra("desc");
        shareable = intent.getBooleanExtra("shareable", false);

        // A null or empty description leaves the input blank. A missing "shareable" extra leaves
        // the box unchecked.
        if (!TextUtils.isEmpty(description)) {
            descInput.setText(description);
        }

        shareCheckBox.setChecked(shareable);

        commitButton.setOnClickListener(new CommitClickListener(this));
    }
}
