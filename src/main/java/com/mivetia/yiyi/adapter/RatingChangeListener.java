/*
 * Writes each rating the bar reports back onto that same bar, whether the change came from the
 * user or from code.
 */
package com.mivetia.yiyi.adapter;

import android.widget.RatingBar;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	
	final CommentListAdapter adapter;
	
	RatingChangeListener(CommentListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		ratingBar.setRating(rating);
	}
	
}
