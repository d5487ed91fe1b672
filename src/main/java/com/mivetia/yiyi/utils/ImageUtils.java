/*
 * Helpers for photos and image intents. compressImage runs a fixed chain: read the image bounds,
 * pick a sample size aiming at about 1080 by 1920, decode with retries, turn the image upright
 * from its EXIF orientation, then write a JPEG to a new file from CacheManager. The launcher
 * methods cast the context to FragmentActivity, and each result comes back to its onActivityResult
 * under a fixed request code. getPathFromUri turns a content Uri into a file path through the
 * media DATA column.
 */
package com.mivetia.yiyi.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	private static final String TAG = LogUtils.getTag(ImageUtils.class);

	/**
	 * 读取照片exif信息中的旋转角度
	 * 
	 * @param path照片路径
	 * @return角度
	 */
	private static int readPictureDegree(String path) {
		// Stays 0 for an empty path, an unreadable file, a missing tag, or any orientation other
		// than the three plain rotations, such as mirrored ones.
		int degree = 0;

		if (!TextUtils.isEmpty(path)) {
			try {
				ExifInterface exifInterface = new ExifInterface(path);
				int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);

				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					// 顺时针旋转90度
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				default:
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return degree;
	}

	/**
	 * 将图片纠正到正确方向
	 * 
	 * @param degree
	 *            角度
	 * @param bitmap
	 *            照片图片
	 * @return 纠正后的图片
	 */
	private static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		try {
			Matrix m = new Matrix();

			m.postRotate(degree);

			// Filtering is on, so rotated pixels are smoothed. For 90 or 270 degrees the new
			// bitmap has its width and height swapped.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		} catch (OutOfMemoryError oe) {
			// On out-of-memory the bitmap is returned unrotated.
			oe.printStackTrace();
			System.gc();
		}

		return bitmap;
	}

	/**
	 * 内存不足时回收内存并重试BitmapFactory.decodeFile
	 * 
	 * @param path
	 *            图片本地路径
	 * @param ops
	 *            图片设置
	 * @param retryTime
	 *            重试次数
	 * @return Bitmap对象，返回null则失败
	 */
	private static Bitmap decodeBitmapWithRetry(String path, BitmapFactory.Options ops, int retryTime) {

		// Each pass of the loop is one attempt, so a retryTime of 2 allows at most three decodes.
		// A null from decodeFile without an error is returned at once and not retried.
		while (true) {
			Bitmap bitmap;

			try {
				bitmap = BitmapFactory.decodeFile(path, ops);
			} catch (OutOfMemoryError oe) {
				oe.printStackTrace();
				System.gc();

				if (retryTime > 0) {
					retryTime--;
					continue;
				}
				bitmap = null;
			}

			return bitmap;
		}
	}

	/**
	 * 压缩图片
	 * 
	 * @param orignialPath
	 * @param quality
	 *            JPEG压缩质量
	 * @return 压缩后图片路径
	 */
	public static String compressImage(String orignialPath, int quality) {

		return compressImageToFile(orignialPath, quality);
	}

	/**
	 * 压缩图片，保存到文件
	 * 
	 * @param orignialPath
	 * @param quality
	 * @return 压缩后图片路径
	 */
	private static String compressImageToFile(String orignialPath, int quality) {
		if (TextUtils.isEmpty(orignialPath)) {
			return null;
		}
		Bitmap resizeBitmap = null;
		BitmapFactory.Options options = null;
		String compressedPath = null;
		FileOutputStream fos = null;
		try {
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
			// are loaded.
			BitmapFactory.decodeFile(orignialPath, options);
			int width = options.outWidth;
			int height = options.outHeight;
			int reqWidth = 1080;
			int reqHeight = 1920;
			// 宽小于1080且高小于1920，不必压缩
			if (width < 1080 && height < 1920) {
				return orignialPath;
			}

			// 缩放比例取整数部分
			double scale;
			if (width > height) {
				// This is integer division, so the scale is whole. A 4000 by 3000 photo gives 4000
				// / 1080 = 3 and a reqHeight of 3000 / 3 = 1000.
				scale = width / 1080;
				reqHeight = (int) (height / scale);
			} else {
				scale = height / 1920;
				reqWidth = (int) (width / scale);
			}

			// 计算InSampleSize
			options = new BitmapFactory.Options();
			// This is one above the whole scale. For the 4000 by 3000 example inSampleSize is 4,
			// which decodes to about 1000 by 750.
			int inSampleSize = (int) scale + 1;

			options.inSampleSize = inSampleSize;

			options.inJustDecodeBounds = false;
			options.outWidth = reqWidth;
			options.outHeight = reqHeight;

			// If decoding fails this is null, and the compress call below then throws, which the
			// catch turns into a null result.
			resizeBitmap = decodeBitmapWithRetry(orignialPath, options, 2);

			// The rotation is read from the original file because the decoded bitmap carries no
			// EXIF data.
			int degree = readPictureDegree(orignialPath);
			if (degree != 0) {
				resizeBitmap = rotateBitmap(degree, resizeBitmap);
			}

			// On success the absolute path of this file is returned.
			File imageFile = CacheManager.getInstance().createImageFile();
			fos = new FileOutputStream(imageFile);

			boolean compressFlag = resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			if (compressFlag) {
				fos.flush();
				fos.close();

				LogUtils.log();

				compressedPath = imageFile.getAbsolutePath();
			} else {
				// A failed compress returns null, and the finally block still recycles the bitmap
				// and closes the stream.
				return null;
			}

		} catch (Exception e) {
			e.printStackTrace();

			return null;
		} catch (OutOfMemoryError oe) {
			System.gc();

			return null;
		} finally {
			// Runs on every exit path. The returned file holds the data, so the bitmap is no
			// longer needed, and the file is closed however the compression went.
			if (resizeBitmap != null && !resizeBitmap.isRecycled()) {
				resizeBitmap.recycle();
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return compressedPath;
	}

	/**
	 * 启动选择图片，从本地图库
	 */
	public static void pickImageFromGallery(Context context) {
		// The result arrives with request code 3021. The context must be a FragmentActivity, or
		// the cast throws.
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");

		((FragmentActivity) context).startActivityForResult(intent, 3021);
	}

	public static void takePhoto(Context context, Uri uri) {
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full photo to the given uri, and the result returns with request
		// code 3022.
		cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
		((FragmentActivity) context).startActivityForResult(cameraIntent, 3022);
	}

	/**
	 * 剪切图像
	 * 
	 */
	public static void cropImage(Context context, Uri imagePathUri, Uri cropSavedUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(imagePathUri, "image/*");
		intent.putExtra("output", cropSavedUri);
		intent.putExtra("crop", "true");
		// Asks for a square 200 by 200 crop saved to cropSavedUri, reported with request code
		// 3024.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		((FragmentActivity) context).startActivityForResult(intent, 3024);
	}

	/**
	 * 选择并裁剪
	 * 
	 * @param context
	 * @param cropSavedUri
	 *            裁剪后保存的Uri路径
	 */
	public static void pickAndCropImage(Context context, Uri cropSavedUri) {
		// Uses the same square 200 by 200 crop extras as cropImage, attached to a content picker,
		// and answers with request code 3023.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("output", cropSavedUri);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		((FragmentActivity) context).startActivityForResult(intent, 3023);
	}

	/**
	 * 获取URI的路径
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		String result = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		// A null cursor or one with no rows gives a null result.
		Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
		if (cursor != null) {
			// Throws if the provider has no DATA column.
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			if (cursor.moveToFirst()) {
				result = cursor.getString(column_index);
			}
			cursor.close();
		}
		return result;
	}

}
