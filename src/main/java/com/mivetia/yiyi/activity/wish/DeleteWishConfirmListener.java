package com.mivetia.yiyi.activity.wish;

import android.content.DialogInterface;

/**
 * Starts the delete for the pager's current page, whichever button delivered the click.
 */
final class DeleteWishConfirmListener implements DialogInterface.OnClickListener {
    final WishImagePagerActivity activity;

    DeleteWishConfirmListener(WishImagePagerActivity bar) {
        activity = bar;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.deleteCurrentImage();
    }
}
