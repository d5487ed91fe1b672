/*
 * Shows one service image passed in the "image" extra and lets the user replace it with a new
 * photo or delete it on the server. Each reply updates DesignAddServiceActivity's shared image
 * adapter at the "position" extra, but only while that adapter still exists. An upload (request
 * 101) replaces the entry there and keeps the screen open. A delete (request 100) removes the
 * entry and closes the screen. The photo path survives recreation through the "photo" key.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.StationImageData;
import com.mivetia.yiyi.utils.ImageUtils;
import com.mivetia.yiyi.view.EditPhotoDialog;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageEditActivity extends BaseActivity {

	private ImageView imageView;

	StationImageData stationImage;

	File photoFile;

	/**
	 * Index of this image in the shared adapter; defaults to 0 when the extra is absent.
	 */
	private int position;

	// Asks the server to delete the image shown on this screen.
	static void deleteImage(ImageEditActivity activity) {
		// Does nothing when no image is held; the reply reaches onResult as request 100.
		if (activity.stationImage != null) {
			RequestParams params = new RequestParams();
			params.put("imageId", activity.stationImage.imageId);
			params.put("imageUrl", activity.stationImage.imageUrl);
			activity.get("services/deleteImage", params, BaseRespData.class, 100, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_service_image_edit);
		setTitle("图片编辑");
		imageView = (ImageView) findViewById(R.id.image);
		if (getIntent().hasExtra("image")) {
			stationImage = (StationImageData) getIntent().getSerializableExtra("image");
			ImageLoader.getInstance().displayImage(stationImage.imageUrl, imageView);
			position = getIntent().getIntExtra("position", 0);
		} else {
			// Without an image extra there is nothing to edit, so the screen closes.
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			// Keeps the pending photo path across recreation so the 3022 branch can still read it.
			outState.putString("photo", photoFile.getAbsolutePath());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.containsKey("photo")) {
			photoFile = new File(savedInstanceState.getString("photo"));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_manage, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_manage) {
			EditPhotoDialog.show(context, new ImageEditPickListener(this));
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Posts the file as request 101; if the file is missing, the stack trace is printed and the
	 * request is still sent.
	 */
	private void uploadImage(File photoFile) {
		RequestParams params = new RequestParams();
		params.put("designerId", app.getUserData().getDesignerId());
		params.put("imageType", "P");
		try {
			params.put("serviceImage", photoFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		post("services/updateImage", params, BaseRespData.class, 101, true);
	}

	@Override
	protected final void onResult(int reqId, BaseRespData resp) {
		super.onResult(reqId, resp);
		if (reqId == 101) {
			// The reply becomes the current image, so a later delete targets the new upload.
			stationImage = JSON.parseObject(resp.data, StationImageData.class);
			// The adapter is null once DesignAddServiceActivity is destroyed; the upload then
			// still succeeds, but no grid is updated.
			if (DesignAddServiceActivity.imageAdapter != null) {
				DesignAddServiceActivity.imageAdapter.replaceImage(position, stationImage);
			}
			showToast("上传成功");
		} else if (reqId == 100) {
			if (DesignAddServiceActivity.imageAdapter != null) {
				DesignAddServiceActivity.imageAdapter.removeImage(position);
			}
			showToast("删除成功");
			finish();
		}
	}

	@Override
	protected void onActivityResult(int reqId, int resultId, Intent intent) {
		super.onActivityResult(reqId, resultId, intent);
		if (resultId == RESULT_OK) {
			switch (reqId) {
				case 3022:
					if (photoFile != null) {
						String path = ImageUtils.compressImage(photoFile.getAbsolutePath(), 70);
						if (!TextUtils.isEmpty(path)) {
							uploadImage(new File(path));
						}
						// The local compressed file is shown at once, before the upload reply
						// arrives.
						ImageLoader.getInstance().displayImage("file:///" + path, imageView);
					}
					break;
				case 3021:
					// Resolves the picked Uri to a file path and compresses it with 70 before
					// uploading.
					Uri uri = intent.getData();
					String path = ImageUtils.getPathFromUri(context, uri);
					path = ImageUtils.compressImage(path, 70);
					if (!TextUtils.isEmpty(path)) {
						uploadImage(new File(path));
					}
					ImageLoader.getInstance().displayImage("file:///" + path, imageView);
					break;
			}
		}
	}
}
