/*
 * Ties one WishImageFragment's progress bar and photo attacher to the ImageLoader callbacks for
 * its image. The fragment's progressBar and photoViewAttacher must already be set when a load
 * starts, since every callback dereferences them.
 */
package com.mivetia.yiyi.activity.wish;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Starting shows the fragment's progress bar and cancelling only hides it. Failing and completing
 * also hide it and call update on the attacher.
 */
final class WishImageLoadListener implements ImageLoadingListener {
    final WishImageFragment fragment;

    WishImageLoadListener(WishImageFragment wishImageFragment) {
        fragment = wishImageFragment;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        fragment.progressBar.setVisibility(View.GONE);
        // Does the same as onLoadingComplete, so a failed load also leaves the bar hidden and the
        // attacher updated.
        fragment.photoViewAttacher.update();
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.photoViewAttacher.update();
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
