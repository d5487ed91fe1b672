/*
 * Shows one topic as a row in a search list through the ListItem contract: getType reports 0,
 * getView inflates a fresh new-home row, and setData fills it. It loads the topic image, sets the
 * tag and title, and splits the description into at most two captions shown in the counter views.
 * The remaining fields (status and topicId) are held through getters and setters but are not read
 * by setData.
 */
package com.mivetia.yiyi.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.interfaces.ListItem;
import com.mivetia.yiyi.utils.CommonUtils;

import java.util.List;

public class SearchTopicData implements ListItem {
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public View getView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.listitem_new_home, null);
    }

    @Override
    public void setData(Context context, View view) {
        ImageView iv_theme_image = (ImageView) view.findViewById(R.id.iv_theme_image);
        TextView tv_theme_tag = (TextView) view.findViewById(R.id.tv_theme_tag);
        TextView tv_theme_title = (TextView) view.findViewById(R.id.tv_theme_title);
        TextView tv_designer_num = (TextView) view.findViewById(R.id.tv_designer_num);
        TextView tv_model_num = (TextView) view.findViewById(R.id.tv_model_num);
        // Both captions are hidden first, so a view that is filled again never keeps a caption
        // from an earlier topic when the new description has fewer parts.
        tv_designer_num.setVisibility(View.GONE);
        tv_model_num.setVisibility(View.GONE);

        JApplication.getInstance().imageLoader.displayImage(getImageUrl(), iv_theme_image);

        tv_theme_tag.setText(getTopicName());
        tv_theme_title.setText(getTopicTitle());

        List<String> stringList = CommonUtils.splitDescription(getTopicDesc());
        // With a null or empty split, both captions stay hidden, but the image, tag and title have
        // already been set.
        if (stringList == null || stringList.size() == 0) {
            return;
        }
        // For example, a split into two parts shows both captions, with part 0 in tv_designer_num
        // and part 1 in tv_model_num. A single part shows only tv_designer_num, and any parts
        // after the second are ignored.
        if (stringList.size() > 1) {
            tv_model_num.setVisibility(View.VISIBLE);
            tv_model_num.setText(stringList.get(1));
        }
        tv_designer_num.setVisibility(View.VISIBLE);
        tv_designer_num.setText(stringList.get(0));
    }


    private String imageUrl;
    private String status;
    private String topicDesc;
    private String topicId;
    private String topicName;
    private String topicTitle;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
