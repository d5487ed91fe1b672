/*
 * Shows comments as rows, each with the nickname, the comment text and a star rating.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.CommentInfo;

public class CommListAdapter extends AppListAdapter {

    public CommListAdapter(Context context) {
        super(context, R.layout.listitem_design_evaluation);
    }

    @Override
    protected final void bindViewHolder(ViewHolder holder, Object item) {
        // The item must be a CommentInfo; any other type throws ClassCastException.
        CommentInfo data = (CommentInfo) item;

        final TextView tvNickname = holder.findView(R.id.txt_comment_nickname);
        final TextView tvContent = holder.findView(R.id.txt_comment_content);
        final RatingBar ratingBar = holder.findView(R.id.txt_comment_score);

        tvNickname.setText(data.nickname);
        tvContent.setText(data.content);
        // The rating is passed unchanged, with no rounding or range check made here.
        ratingBar.setRating(data.rating);
    }

}
