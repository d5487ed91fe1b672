/*
 * Shows one station introduction image and lets the designer replace it or delete it, keeping
 * ServiceStationIntroductionImageActivity's shared grid adapter in step. A new photo from request
 * 3022, read from photoFile, or from request 3021, read from the returned Uri, is uploaded through
 * ServiceStationIntroductionImageActivity.uploadImage as request 101. When that succeeds, the old
 * image is deleted as request 102 and the adapter entry at position is replaced. A direct delete,
 * request 100, removes the entry and closes the page.
 */
package com.mivetia.yiyi.activity.mine.designer.station;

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

/**
 * 图片编辑: one station introduction image, replaced or deleted. Each change is mirrored in
 * ServiceStationIntroductionImageActivity.imageAdapter at `position`.
 */
public class ServiceStationImageEditActivity extends BaseActivity
{
	private ImageView imageView;

	private StationImageData stationImage;

	/**
	 * The camera output file; onActivityResult reads it only for request 3022, and it skips that
	 * case while the field is null.
	 */
	File photoFile;

	/**
	 * This image's index in the shared adapter, taken from the "position" extra, with 0 as the
	 * default.
	 */
	private int position;

	/**
	 * Deletes the image shown on this screen; the answer comes back as reqId (100 for the delete
	 * action, 102 for the image that a replacement took the place of).
	 */
	static void deleteImage(ServiceStationImageEditActivity activity, int reqId)
	{
		RequestParams params = new RequestParams();
		params.put("imageId", activity.stationImage.imageId);
		params.put("imageUrl", activity.stationImage.imageUrl);
		// Both the id and the URL are read from stationImage at call time, so the image deleted
		// depends on when the caller invokes this.
		activity.get("services/deleteImage", params, BaseRespData.class, reqId, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine_designer_imageedit);

		setTitle("图片编辑");
		imageView = (ImageView) findViewById(R.id.image);
		stationImage = (StationImageData) getIntent().getSerializableExtra("image");
		ImageLoader.getInstance().displayImage(stationImage.imageUrl, imageView);
		position = getIntent().getIntExtra("position", 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_manage, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.action_manage)
		{
			EditPhotoDialog.show(context, new ImageEditPhotoSourceListener(this));
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected final void onResult(int reqId, BaseRespData resp)
	{
		super.onResult(reqId, resp);
		if (reqId == 101)
		{
			// This delete must run before stationImage is overwritten, because deleteImage reads
			// stationImage; in this order the old image is removed, while swapping the lines would
			// delete the image just uploaded.
			deleteImage(this, 102);
			stationImage = JSON.parseObject(resp.data, StationImageData.class);
			// The grid page sets imageAdapter to null in its onDestroy, so the mirror update is
			// skipped once that page is gone.
			if (ServiceStationIntroductionImageActivity.imageAdapter != null)
			{
				ServiceStationIntroductionImageActivity.imageAdapter.replaceImage(position, stationImage);
			}
			showToast("上传成功");
		} else if (reqId == 100)
		{
			if (ServiceStationIntroductionImageActivity.imageAdapter != null)
			{
				ServiceStationIntroductionImageActivity.imageAdapter.removeImage(position);
			}
			showToast("删除成功");
			// Only a direct delete closes the page; request 102, the delete that follows a
			// replacement, matches neither branch and leaves the page open on the new image.
			finish();
		}
	}

	@Override
	protected void onActivityResult(int reqId, int resultId, Intent intent)
	{
		super.onActivityResult(reqId, resultId, intent);
		String path = null;
		if (resultId == RESULT_OK && reqId == 3022 && photoFile != null)
		{
			path = ImageUtils.compressImage(photoFile.getAbsolutePath(), 70);
		} else if (resultId == RESULT_OK && reqId == 3021)
		{
			Uri uri = intent.getData();
			path = ImageUtils.compressImage(ImageUtils.getPathFromUri(context, uri), 70);
		}
		if (!TextUtils.isEmpty(path))
		{
			ServiceStationIntroductionImageActivity.uploadImage(this, new File(path));
			// The preview switches to the local file as soon as the upload is sent, before the
			// server answers.
			ImageLoader.getInstance().displayImage("file:///" + path, imageView);
		}
	}
}
