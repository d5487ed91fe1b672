/*
 * Shows an order's comments below a header row that holds a rating bar, a text field and a submit
 * button. getView puts the header at position 0 and shifts every data position down by one, so
 * bindViewHolder only sees CommentInfo items. The header's submit button runs
 * CommentSubmitClickListener, which calls submitComment, and CommentSubmitCallback handles the
 * reply.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.api.ApiClient;
import com.mivetia.yiyi.model.CommentInfo;
import com.mivetia.yiyi.model.OrderListData;

public final class CommentListAdapter extends AppListAdapter {

	/**
	 * Shown in the header and set by the caller; it is not derived from the list size.
	 */
	int commentCount = 0;
	
	OrderListData orderData;

	/**
	 * 评论列表
	 */
	public CommentListAdapter(Context context, OrderListData orderData) {
		super(context, R.layout.listitem_design_evaluation);
		this.orderData = orderData;
	}

	public void submitComment(float rating, String content) {
		RequestParams params = new RequestParams();
		params.put("orderId", orderData.orderId);
		// Only the first order item's id is sent; with a null or empty item list the parameter is
		// left out.
		if (orderData.orderItems != null && !orderData.orderItems.isEmpty()) {
			params.put("orderItemId", orderData.orderItems.get(0).orderItemId);
		}
		// The rating is truncated, so 3.5 stars is sent as 3.
		params.put("rating", (int) rating);
		params.put("content", content);
		ApiClient.post(context, "product/postComment", params, new CommentSubmitCallback(this));
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
		// Redraws the list so the header shows the new total.
		notifyDataSetChanged();
	}

	@Override
	protected void bindViewHolder(ViewHolder holder, Object item) {
		CommentInfo data = (CommentInfo) item;
		TextView txtCommentNickname = (TextView) holder.findView(R.id.txt_comment_nickname);
		TextView txtCommentContent = (TextView) holder.findView(R.id.txt_comment_content);
		RatingBar txtCommentScore = (RatingBar) holder.findView(R.id.txt_comment_score);

		txtCommentNickname.setText(data.nickname);
		txtCommentContent.setText(data.content);
		txtCommentScore.setRating(data.rating);
	}

	private final static int TYPE_PAGER = 0;

	private final static int TYPE_NORMAL = 1;

	// 首项为评论输入区
	@Override
	public int getCount() {
		// One extra row for the header, so 5 comments give a count of 6.
		return super.getCount() + 1;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep the header out of the recycling pool used for comment rows.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {

		if (position == 0) {
			return TYPE_PAGER;
		}

		return TYPE_NORMAL;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (getItemViewType(position) == TYPE_PAGER) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// The header is inflated anew on each call without using convertView, and its
			// listeners are attached to these new views.
			view = inflater.inflate(R.layout.include_comment_top, null);
			EditText edContent = (EditText) view.findViewById(R.id.edContent);
			RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
			Button nextBtn = (Button) view.findViewById(R.id.nextBtn);

			TextView tvCommentSize = (TextView) view.findViewById(R.id.tvCommentSize);
			tvCommentSize.setText(String.format("商品评价(%s)条", commentCount));
			
			ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
			nextBtn.setOnClickListener(new CommentSubmitClickListener(this, edContent, ratingBar));
		} else {
			// Position 1 maps to the base adapter's item 0.
			view = super.getView(position - 1, convertView, parent);
		}
		return view;
	}

}
