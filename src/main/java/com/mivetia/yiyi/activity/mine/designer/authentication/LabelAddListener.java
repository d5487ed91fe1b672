/*
 * Whenever the label layout reports an added label, saves the full label list through
 * AuthDesignerTypeActivity.saveTags and then refreshes the activity's designer data.
 */
package com.mivetia.yiyi.activity.mine.designer.authentication;

import com.mivetia.yiyi.view.LabelViewLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加标签后保存为设计师的设计类型，并刷新认证页
 */
final class LabelAddListener implements LabelViewLayout.OnLabelAddListener {
    private final AuthDesignerTypeActivity activity;

    LabelAddListener(AuthDesignerTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLabelAdd(List<String> labels) {
        // The new ArrayList keeps the saved list separate from the list the layout passed in.
        AuthDesignerTypeActivity.saveTags(activity, new ArrayList<String>(labels));
        activity.designerData.refresh();
    }
}
