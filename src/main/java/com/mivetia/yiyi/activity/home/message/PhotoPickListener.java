/*
 * Handles the two choices of PickPhotoDialog for MessageActivity. It either creates a cache file
 * and opens the camera to write into it, or opens the gallery. Both results come back through
 * MessageActivity.onActivityResult.
 */
package com.mivetia.yiyi.activity.home.message;

import android.net.Uri;

import com.mivetia.yiyi.utils.CacheManager;
import com.mivetia.yiyi.utils.ImageUtils;
import com.mivetia.yiyi.view.PickPhotoDialog;

/**
 * 图片选择监听类
 */
final class PhotoPickListener implements PickPhotoDialog.PhotoCaptureListener {
    final MessageActivity activity;

    PhotoPickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTakePhoto() {
        // The file is stored on the activity before the camera starts, because the result handler
        // reads activity.photoFile.
        activity.photoFile = CacheManager.getInstance().createImageFile();
        ImageUtils.takePhoto(activity.context, Uri.fromFile
                (activity.photoFile));
    }

    @Override
    public final void onPickFromGallery() {
        ImageUtils.pickImageFromGallery(activity.context);
    }
}
