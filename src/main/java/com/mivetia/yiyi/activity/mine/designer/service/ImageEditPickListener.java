/*
 * Serves the three choices of the image edit dialog: deleting the current image, capturing a new
 * one with the camera, or picking one from the gallery, each handed to ImageEditActivity or
 * ImageUtils.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.net.Uri;

import com.mivetia.yiyi.utils.CacheManager;
import com.mivetia.yiyi.utils.ImageUtils;
import com.mivetia.yiyi.view.EditPhotoDialog;

final class ImageEditPickListener implements EditPhotoDialog.PhotoSourceListener
{
    final ImageEditActivity activity;

    ImageEditPickListener(ImageEditActivity imageEditActivity)
    {
        activity = imageEditActivity;
    }

    @Override
    public final void onExtraOption()
    {
        // The third choice deletes the image.
        ImageEditActivity.deleteImage(activity);
    }

    @Override
    public final void onTakePhoto()
    {
        // The new cache file is stored on the activity before its Uri goes to the camera, so the
        // activity keeps the target path.
        activity.photoFile = CacheManager.getInstance().createImageFile();
        ImageUtils.takePhoto(activity.context, Uri.fromFile(activity.photoFile));
    }

    @Override
    public final void onPickFromGallery()
    {
        ImageUtils.pickImageFromGallery(activity.context);
    }
}
