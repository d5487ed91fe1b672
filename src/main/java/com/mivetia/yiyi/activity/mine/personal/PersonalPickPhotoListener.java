/*
 * Starts the camera or the gallery for PersonalActivity. Each choice first stores a new cache file
 * in activity.photoFile and passes that file's Uri to the ImageUtils call, so the activity holds
 * the file that the request was started with.
 */
package com.mivetia.yiyi.activity.mine.personal;

import android.net.Uri;

import com.mivetia.yiyi.utils.CacheManager;
import com.mivetia.yiyi.utils.ImageUtils;
import com.mivetia.yiyi.view.PickPhotoDialog;

/**
 * 头像：拍照后裁剪（3022），或从相册选取并裁剪（3023）
 */
final class PersonalPickPhotoListener implements PickPhotoDialog.PhotoCaptureListener {
    private final PersonalActivity activity;

    PersonalPickPhotoListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhoto() {
        activity.photoFile = CacheManager.getInstance().createImageFile();
        ImageUtils.takePhoto(activity.context, Uri.fromFile(activity.photoFile));
    }

    @Override
    public void onPickFromGallery() {
        activity.photoFile = CacheManager.getInstance().createImageFile();
        ImageUtils.pickAndCropImage(activity.context, Uri.fromFile(activity.photoFile));
    }
}
