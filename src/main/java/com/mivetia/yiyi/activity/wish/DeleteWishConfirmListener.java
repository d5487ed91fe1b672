/*
 * Click handler for the delete confirmation dialog in WishImagePagerActivity. onClick ignores
 * which button was passed and calls deleteCurrentImage for the page shown at that moment.
 */
package com.mivetia.yiyi.activity.wish;

import android.content.DialogInterface;

final class DeleteWishConfirmListener implements DialogInterface.OnClickListener {
    final WishImagePagerActivity activity;

    DeleteWishConfirmListener(WishImagePagerActivity wishImagePagerActivity) {
        activity = wishImagePagerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.deleteCurrentImage();
    }
}
