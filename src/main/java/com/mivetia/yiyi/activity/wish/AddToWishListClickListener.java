/*
 * Opens EditWishActivity when the owning AddToWishListActivity's view is clicked, building the
 * Intent from that activity's context field.
 */
package com.mivetia.yiyi.activity.wish;

import android.content.Intent;
import android.view.View;

final class AddToWishListClickListener implements View.OnClickListener {
    final AddToWishListActivity activity;

    AddToWishListClickListener(AddToWishListActivity addToWishListActivity) {
        activity = addToWishListActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.context, EditWishActivity.class));
    }
}
