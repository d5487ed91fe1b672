/*
 * Answers the photo dialog on the add-service screen. It either starts the camera into a fresh
 * cache file kept in the activity's photoFile, or opens the gallery picker, both through
 * ImageUtils with the activity's context.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.net.Uri;

import com.mivetia.yiyi.utils.CacheManager;
import com.mivetia.yiyi.utils.ImageUtils;
import com.mivetia.yiyi.view.PickPhotoDialog;

final class ServiceImagePickListener implements PickPhotoDialog.PhotoCaptureListener
{

	final DesignAddServiceActivity activity;

	ServiceImagePickListener(DesignAddServiceActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onTakePhoto()
	{
		activity.photoFile = CacheManager.getInstance().createImageFile();
		ImageUtils.takePhoto(activity.context, Uri.fromFile(activity.photoFile));
	}

	@Override
	public final void onPickFromGallery()
	{
		ImageUtils.pickImageFromGallery(activity.context);
	}
}
