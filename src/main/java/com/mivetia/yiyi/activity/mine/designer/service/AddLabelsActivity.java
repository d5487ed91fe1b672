/*
 * Lets the designer collect labels in a LabelViewLayout. The input's editor action is handled by
 * LabelInputEditorListener, which receives this activity, and any labels passed in under the
 * labels extra are loaded first. Leaving by the up button or by back returns the current labels as
 * a labels string list with RESULT_OK.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.view.LabelViewLayout;

import java.util.ArrayList;

public class AddLabelsActivity extends BaseActivity {
    LabelViewLayout labelsLayout;
    EditText labelInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_addlabels);
        setTitle("添加标签");

        labelsLayout = (LabelViewLayout) findViewById(R.id.ll_designer_addlabels_labelslayout);
        labelInput = (EditText) findViewById(R.id.edit_designer_addlabels_label);
        // The keyboard shows a Next action, which the editor listener receives.
        labelInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        labelInput.setOnEditorActionListener(new LabelInputEditorListener(this));

        if (getIntent().hasExtra("labels")) {
            // The labels passed in are shown again when the extra is present and non-null.
            if (getIntent().getStringArrayListExtra("labels") != null) {
                // 重载标签列表
                labelsLayout.setLabels(getIntent().getStringArrayListExtra("labels"));
            }
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The cast assumes getLabels returns an ArrayList, which putStringArrayListExtra needs.
        ArrayList<String> labels = (ArrayList<String>) labelsLayout.getLabels();
        // With no labels no result is set, so the caller gets the default RESULT_CANCELED.
        if (labels != null && !labels.isEmpty()) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("labels", labels);
            setResult(RESULT_OK, intent);
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Same result logic as onSupportNavigateUp, for the back key; setResult has to run before
        // super finishes the activity.
        ArrayList<String> labels = (ArrayList<String>) labelsLayout.getLabels();
        if (labels != null && !labels.isEmpty()) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("labels", labels);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
