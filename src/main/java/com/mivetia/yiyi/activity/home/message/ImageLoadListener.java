/*
 * Listens to the image loader for the large-image screen and toggles that screen's progress bar as
 * the load moves through its stages. The screen's progressBar field is read directly, so the view
 * must be assigned before loading begins.
 */
package com.mivetia.yiyi.activity.home.message;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadListener implements ImageLoadingListener {
	/**
	 * The screen whose progressBar is shown and hidden; it is held for the listener's whole life.
	 */
	final ScaleImageActivity activity;
	ImageLoadListener(ScaleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		// Starting shows the progress bar and completing hides it. Failing and cancelling leave it as
		// it is.
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {

	}
}
