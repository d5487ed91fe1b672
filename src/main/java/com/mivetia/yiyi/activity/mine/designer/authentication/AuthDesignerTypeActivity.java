/*
 * Edits the designer's preferred design types as a set of labels. onCreate takes the shared
 * AuthDesignerData from AuthDesignerActivity.instance and splits its tag string into labels for
 * LabelViewLayout. It then passes this activity to LabelAddListener and EditorActionHandler. Those
 * classes can reach the package-visible fields and the static saveTags, which joins the labels
 * back into the tag.
 */
package com.mivetia.yiyi.activity.mine.designer.authentication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.AuthDesignerData;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.view.LabelViewLayout;

import java.util.ArrayList;

/**
 * 认证设计师: 设计偏好类型
 */
public class AuthDesignerTypeActivity extends BaseActivity {
    /**
     * Package-private so the listener classes in this package can use these fields through the
     * activity they are given.
     */
    LabelViewLayout labelLayout;
    EditText tagInput;
    AuthDesignerData designerData;

    // Stores the chosen labels as the designer's tag; an empty list leaves the tag unchanged
    static void saveTags(AuthDesignerTypeActivity activity, ArrayList list) {
        if (!list.isEmpty()) {
            activity.designerData.setTag(CommonUtils.joinTags(list));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_designer_type);
        setTitle("擅长的设计类型");
        // Shares designerData with AuthDesignerActivity.instance; recreated without it, this screen
        // closes.
        if (AuthDesignerActivity.instance == null) {
            finish();
            return;
        }
        designerData = AuthDesignerActivity.instance.designerData;
        labelLayout = (LabelViewLayout) findViewById(R.id.designer_label_layout);
        tagInput = (EditText) findViewById(R.id.edit_designer_label);
        // Sets the keyboard action key to "next" for the label input.
        tagInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        final String tag = designerData.getTag();
        // An empty tag leaves the label layout as the layout file defines it.
        if (!TextUtils.isEmpty(tag)) {
            labelLayout.setLabels(CommonUtils.splitTags(tag));
        }
        labelLayout.setOnLabelAddListener(new LabelAddListener(this));
        tagInput.setOnEditorActionListener(new EditorActionHandler(this));
    }
}
