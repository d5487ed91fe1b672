/*
 * Reads the header's text and rating when the submit button is clicked and hands them to the
 * adapter's submitComment.
 */
package com.mivetia.yiyi.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

final class CommentSubmitClickListener implements View.OnClickListener {
	private final EditText editText;
	private final RatingBar ratingBar;
	
	final CommentListAdapter adapter;
	
	CommentSubmitClickListener(CommentListAdapter adapter, EditText editText, RatingBar ratingBar) {
		this.adapter = adapter;
		this.editText = editText;
		this.ratingBar = ratingBar;
	}
	
	@Override
	public final void onClick(View v) {
		// The text is trimmed first, so input made only of spaces is rejected with a prompt and
		// nothing is sent.
		String content = editText.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(adapter.context, "请输入评论内容", Toast.LENGTH_LONG).show();
		} else {
			adapter.submitComment(ratingBar.getRating(), content);
		}
	}
}
