/*
 * Relays EditPhotoDialog choices to ServiceStationImageEditActivity: the extra option goes to its
 * static deleteImage with 100, and the camera and gallery options start capture through ImageUtils
 * with the activity's context.
 */
package com.mivetia.yiyi.activity.mine.designer.station;

import android.net.Uri;

import com.mivetia.yiyi.utils.CacheManager;
import com.mivetia.yiyi.utils.ImageUtils;
import com.mivetia.yiyi.view.EditPhotoDialog;

/**
 * Passes photo-source choices from EditPhotoDialog back to ServiceStationImageEditActivity.
 */
final class ImageEditPhotoSourceListener implements EditPhotoDialog.PhotoSourceListener
{
    final ServiceStationImageEditActivity activity;

    ImageEditPhotoSourceListener(ServiceStationImageEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onExtraOption()
    {
        ServiceStationImageEditActivity.deleteImage(activity, 100);
    }

    // 手机相机
    @Override
    public final void onTakePhoto()
    {
        // The file is kept on the activity before the camera starts, so the capture target
        // outlives this callback.
        activity.photoFile = CacheManager.getInstance().createImageFile();
        ImageUtils.takePhoto(activity.context, Uri.fromFile(activity.photoFile));
    }

    // 本地图库
    @Override
    public final void onPickFromGallery()
    {
        ImageUtils.pickImageFromGallery(activity.context);
    }
}
