/*
 * Handles the two choices of PickPhotoDialog for WishTimeLineActivity. Taking a photo first
 * creates a cache file and stores it in activity.photoFile, because the camera result branch of
 * onActivityResult reads the image back from that field; a gallery pick instead returns a Uri in
 * the result Intent.
 */
package com.mivetia.yiyi.activity.wish;

import android.net.Uri;

import com.mivetia.yiyi.utils.CacheManager;
import com.mivetia.yiyi.utils.ImageUtils;
import com.mivetia.yiyi.view.PickPhotoDialog;

final class WishPhotoPickListener implements PickPhotoDialog.PhotoCaptureListener {
    final WishTimeLineActivity activity;

    WishPhotoPickListener(WishTimeLineActivity wishTimeLineActivity) {
        activity = wishTimeLineActivity;
    }

    @Override
    public final void onTakePhoto() {
        activity.photoFile = CacheManager.getInstance().createImageFile();
        ImageUtils.takePhoto(activity.context, Uri.fromFile(activity.photoFile));
    }

    @Override
    public final void onPickFromGallery() {
        ImageUtils.pickImageFromGallery(activity.context);
    }
}
