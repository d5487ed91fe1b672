/*
 * Handles PickPhotoDialog's two capture choices for ServiceStationIntroductionImageActivity, using
 * ImageUtils with the activity's context for both camera and gallery.
 */
package com.mivetia.yiyi.activity.mine.designer.station;

import android.net.Uri;

import com.mivetia.yiyi.utils.CacheManager;
import com.mivetia.yiyi.utils.ImageUtils;
import com.mivetia.yiyi.view.PickPhotoDialog;

final class IntroductionImagePhotoListener implements PickPhotoDialog.PhotoCaptureListener
{
    final ServiceStationIntroductionImageActivity activity;

    IntroductionImagePhotoListener(ServiceStationIntroductionImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onTakePhoto()
    {
        // The new cache file is stored on the activity before the camera starts, so its reference
        // outlives this callback.
        activity.photoFile = CacheManager.getInstance().createImageFile();
        ImageUtils.takePhoto(activity.context, Uri.fromFile(activity.photoFile));
    }

    @Override
    public final void onPickFromGallery()
    {
        ImageUtils.pickImageFromGallery(activity.context);
    }
}
